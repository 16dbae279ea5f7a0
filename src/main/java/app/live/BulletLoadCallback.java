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

    public BulletLoadCallback(LiveTaskManager liveTaskManager, String str) {
        this.liveTaskManager = liveTaskManager;
        this.taskId = str;
    }

    @Override
    public void onCancel(@NonNull String taskId) {
    }

    @Override
    public void onComplete(@Nullable Object result) {
        LiveTaskManager.dispatchResult(liveTaskManager, this.taskId, (Bundle) result);
    }

    @Override
    public void onError(@NonNull String str) {
        // The error message is passed where the task id belongs, so the result carries it as its
        // task id.
        LiveTaskManager.dispatchResult(liveTaskManager, str, null);
    }
}
