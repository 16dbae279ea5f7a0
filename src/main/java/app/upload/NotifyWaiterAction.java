/*
 * Final step of the delay Completable built in UploadTask.call. The Signal it receives must be
 * that UploadTask, because run casts it.
 */
package app.upload;

public class NotifyWaiterAction implements io.reactivex.functions.Action {

    public final Scheduler scheduler;

    public final Scheduler.Signal signal;

    public NotifyWaiterAction(Scheduler scheduler, Scheduler.Signal signal) {
        this.scheduler = scheduler;
        this.signal = signal;
    }

    /** Marks the upload task as ready and wakes the thread waiting on its lock. */
    @Override
    public void run() throws Exception {
        OssUploader.UploadTask uploadTask = (OssUploader.UploadTask) this.signal;
        uploadTask.completed = true;
        // completed is set before notifyAll, so the woken thread reads true. notifyAll needs the
        // lock's monitor, hence the synchronized block.
        synchronized (uploadTask.lock) {
            try {
                uploadTask.lock.notifyAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
