/*
 * AsyncTaskManager callback for one upload task. A result goes to the listener as is and an error
 * goes as code -2, while a cancel detaches the task's listener holder so progress no longer
 * reaches it.
 */
package app.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResultForwarder implements AsyncTaskManager.Callback {

    public final OssUploader.Listener listener;

    public final OssUploader.UploadTask task;

    public ResultForwarder(OssUploader ossUploader, OssUploader.Listener listener, OssUploader.UploadTask uploadTask) {
        this.listener = listener;
        this.task = uploadTask;
    }

    @Override
    public void onComplete(@Nullable Object result) {
        OssUploader.UploadResult uploadResult = (OssUploader.UploadResult) result;
        if (this.listener != null && uploadResult != null) {
            this.listener.onResult(uploadResult);
        }
    }

    @Override
    public void onCancel(@NonNull String key) {
        if (this.task.holder != null) {
            ((OssUploader.ListenerHolder) this.task.holder).listener = null;
            this.task.holder = null;
        }
    }

    @Override
    public void onError(@NonNull String key) {
        if (this.listener != null) {
            this.listener.onResult(OssUploader.UploadResult.error(key));
        }
    }
}
