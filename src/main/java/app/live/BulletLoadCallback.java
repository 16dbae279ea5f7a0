package app.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.upload.AsyncTaskManager;

/**
 * Forwards fetch results to LiveTaskManager.dispatchResult.
 */
public class BulletLoadCallback implements AsyncTaskManager.Callback {

    public final LiveTaskManager liveTaskManager;
    public final String taskId;

    public BulletLoadCallback(LiveTaskManager liveTaskManager, String taskId) {
        this.liveTaskManager = liveTaskManager;
        this.taskId = taskId;
    }

    @Override
    public void onCancel(@NonNull String taskId) {
    }

    @Override
    public void onComplete(@Nullable Object result) {
        LiveTaskManager.dispatchResult(liveTaskManager, this.taskId, (Bundle) result);
    }

    @Override
    public void onError(@NonNull String taskId) {
        // The key AsyncTaskManager passes on is the task id, so a result without data is dispatched
        // under that id.
        LiveTaskManager.dispatchResult(liveTaskManager, taskId, null);
    }
}
