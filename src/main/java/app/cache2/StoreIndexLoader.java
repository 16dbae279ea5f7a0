/*
 * Seeds a FileStore's index from its directory. Each existing file's size and last-modified time
 * go into the store's totals and map, and the file count is set.
 */
package app.cache2;

import java.io.File;

public class StoreIndexLoader implements Runnable {
    public final DiskCache.FileStore store;

    public StoreIndexLoader(DiskCache.FileStore fileStore) {
        this.store = fileStore;
    }

    @Override // java.lang.Runnable
    public void run() {
        File[] listFiles = this.store.dir.listFiles();
        // listFiles returns null when the directory can't be listed; the store's totals are then
        // left as they were.
        if (listFiles != null) {
            int totalSize = 0;
            int count = 0;
            for (File file : listFiles) {
                totalSize = (int) (((long) totalSize) + file.length());
                count++;
                this.store.lastModified.put(file, Long.valueOf(file.lastModified()));
            }
            this.store.totalBytes.set((long) totalSize);
            this.store.fileCount.set(count);
        }
    }
}
