/*
 * Runs on each polling tick. It picks the URL for a task and submits a TaskFetcher to the
 * manager's AsyncTaskManager under the task id, with a BulletLoadCallback that dispatches the
 * resulting Bundle. For bullet tasks, the next-page URL cached by an earlier fetch takes
 * precedence over the fixed fallback URL.
 */
package app.live;

import io.reactivex.functions.Consumer;
import android.os.Looper;
import android.webkit.URLUtil;

import java.util.Objects;

public final class BulletDataLoader implements Consumer<Object> {
    public final LiveTaskManager liveTaskManager;
    public final String taskId;
    public final String fallbackUrl;

    @Override
    public final void accept(Object obj) {
        LiveTaskManager liveTaskManager = this.liveTaskManager;
        String taskId = this.taskId;
        String fallbackUrl = this.fallbackUrl;
        Objects.requireNonNull(liveTaskManager);
        Looper.myLooper();
        Looper.getMainLooper();
        // This is null until a fetch for this task stores a next URL. isValidUrl rejects null, so
        // the fallback URL is used.
        String nextUrl = liveTaskManager.urlCache.get(taskId);
        // bullet tasks continue from the cached next page url when there is a valid one
        String url = LiveTaskManager.isBulletTask(taskId) && URLUtil.isValidUrl(nextUrl) ? nextUrl : fallbackUrl;
        liveTaskManager.taskManager.submit(taskId, liveTaskManager.new TaskFetcher(url, taskId, null), new BulletLoadCallback(liveTaskManager, taskId));
    }

    public BulletDataLoader(LiveTaskManager liveTaskManager, String taskId, String fallbackUrl) {
        this.liveTaskManager = liveTaskManager;
        this.taskId = taskId;
        this.fallbackUrl = fallbackUrl;
    }

}
