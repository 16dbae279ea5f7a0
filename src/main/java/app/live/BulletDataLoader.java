package app.live;

import io.reactivex.functions.Consumer;
import android.os.Looper;
import android.webkit.URLUtil;

import java.util.Objects;

/**
 * Polling tick: fetches a task's data and routes the result through BulletLoadCallback.
 */
public final class BulletDataLoader implements Consumer<Object> {
    public final LiveTaskManager presenter;
    public final String taskId;
    public final String fallbackUrl;

    @Override
    public final void accept(Object obj) {
        LiveTaskManager presenter = this.presenter;
        String taskId = this.taskId;
        String fallbackUrl = this.fallbackUrl;
        Objects.requireNonNull(presenter);
        Looper.myLooper();
        Looper.getMainLooper();
        String nextUrl = presenter.urlCache.get(taskId);
        // bullet tasks continue from the cached next page url when there is a valid one
        String url = LiveTaskManager.isBulletTask(taskId) && URLUtil.isValidUrl(nextUrl) ? nextUrl : fallbackUrl;
        presenter.resultCache.submit(taskId, presenter.new TaskFetcher(url, taskId, null), new BulletLoadCallback(presenter, taskId));
    }

    public BulletDataLoader(LiveTaskManager presenter, String taskId, String fallbackUrl) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.fallbackUrl = fallbackUrl;
    }

}
