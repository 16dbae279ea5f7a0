/*
 * Caches byte arrays as files in one directory, bounded by both total bytes and file count, with
 * one instance per directory and process. put writes a file named by the key's hashCode and
 * registers it with FileStore.track, which evicts the files with the oldest timestamps until both
 * bounds hold. getAsObject deserializes a file and refreshes its timestamp. FileStore holds the
 * shared bookkeeping: a synchronized file-to-timestamp map plus atomic byte and file totals. A
 * background StoreIndexLoader seeds these from the files already on disk.
 */
package app.cache2;

import app.logging.EventLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    /**
     * Keyed by absolute path plus process id. Access is guarded only by the synchronized get.
     */
    public static Map<String, DiskCache> instances = new HashMap();
    public FileStore store;

    public static class FileStore {
        public File dir;
        public final AtomicInteger fileCount;
        /**
         * Eviction always picks the entry with the smallest value here, so this map defines the
         * recency order.
         */
        public final Map<File, Long> lastModified;
        public final long maxBytes;
        public final int maxCount;
        public final AtomicLong totalBytes;

        public FileStore(File file, long maxBytes, int maxCount) {
            this.lastModified = Collections.synchronizedMap(new HashMap());
            this.dir = file;
            this.maxBytes = maxBytes;
            this.maxCount = maxCount;
            this.totalBytes = new AtomicLong();
            this.fileCount = new AtomicInteger();
            // The index load runs on its own thread and the constructor returns at once, so the
            // totals stay at zero until the loader sets them.
            new Thread(new StoreIndexLoader(this)).start();
        }

        /**
         * Makes room for one more file, then adds it. Example with maxCount 3 and three tracked
         * files: 3 + 1 > 3, so one file is evicted and the count drops to 2 before going back up
         * to 3. The byte loop then evicts until the current total plus the new length fits
         * maxBytes, or until the map is empty.
         */
        public static void track(FileStore fileStore, File file) {
            int count = fileStore.fileCount.get();
            while (count + 1 > fileStore.maxCount) {
                fileStore.totalBytes.addAndGet(-fileStore.evictOldest());
                count = fileStore.fileCount.addAndGet(-1);
            }
            fileStore.fileCount.addAndGet(1);
            long length = file.length();
            long total = fileStore.totalBytes.get();
            while (total + length > fileStore.maxBytes && !fileStore.lastModified.isEmpty()) {
                total = fileStore.totalBytes.addAndGet(-fileStore.evictOldest());
            }
            fileStore.totalBytes.addAndGet(length);
            Long now = Long.valueOf(System.currentTimeMillis());
            // The stamp goes both to the file and to the map, so a later index load from disk sees
            // the same order.
            file.setLastModified(now.longValue());
            fileStore.lastModified.put(file, now);
        }

        public final File touch(String key) {
            File file = fileFor(key);
            Long now = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(now.longValue());
            this.lastModified.put(file, now);
            return file;
        }

        /**
         * Only the key's hashCode names the file, so two keys with equal hash codes share one
         * file.
         */
        public final File fileFor(String key) {
            File file = this.dir;
            return new File(file, "" + key.hashCode());
        }

        /** Deletes the least recently used file and returns its size. */
        public final long evictOldest() {
            if (this.lastModified.isEmpty()) {
                // Returning 0 on an empty map lets the callers' loops subtract nothing.
                return 0;
            }
            Set<Map.Entry<File, Long>> entrySet = this.lastModified.entrySet();
            File file;
            // Iterating a synchronizedMap's entry set requires holding the map's own lock, so a
            // concurrent put can't disturb the scan.
            synchronized (this.lastModified) {
                Iterator<Map.Entry<File, Long>> it = entrySet.iterator();
                file = null;
                Long l = null;
                while (it.hasNext()) {
                    Map.Entry<File, Long> next = it.next();
                    if (file == null) {
                        file = next.getKey();
                        l = next.getValue();
                    } else {
                        Long value = next.getValue();
                        if (value.longValue() < l.longValue()) {
                            file = next.getKey();
                            l = value;
                        }
                    }
                }
            }
            long length = file.length();
            // The map entry is dropped only when the delete succeeds, but the length is returned
            // either way.
            if (file.delete()) {
                this.lastModified.remove(file);
            }
            return length;
        }
    }

    /**
     * One cache per directory (and process): a second call for the same directory returns the
     * first cache, whatever bounds it names.
     */
    public static synchronized DiskCache get(File dir, long maxBytes, int maxCount) {
        // Example: directory /cache in process 1234 gives the key "/cache_1234".
        String key = dir.getAbsolutePath() + "_" + android.os.Process.myPid();
        DiskCache cache = instances.get(key);
        if (cache == null) {
            cache = new DiskCache(dir, maxBytes, maxCount);
            instances.put(key, cache);
        }
        return cache;
    }

    public DiskCache(File file, long maxBytes, int maxCount) {
        // The directory must exist or be creatable; otherwise construction throws a
        // RuntimeException.
        if (!(file.exists() || file.mkdirs())) {
            throw new RuntimeException(EventLogger.newBuilder("can't make dirs in ").append(file.getAbsolutePath()).toString());
        }
        this.store = new FileStore(file, maxBytes, maxCount);
    }

    public void put(String key, byte[] value) {
        File file = this.store.fileFor(key);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(value);
        } catch (Exception e) {
            // A failed open or write is only printed. The finally block still tracks the file.
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileStore.track(this.store, file);
        }
    }

    /**
     * Reads back an object stored with put as serialized bytes; null when the key has no file or
     * its bytes don't deserialize.
     */
    public Object getAsObject(String key) {
        File file = this.store.fileFor(key);
        // A missing file returns null without touching the index.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            // A successful read refreshes the timestamp, which moves this entry to the back of the
            // eviction order.
            this.store.touch(key);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
