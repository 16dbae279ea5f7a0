package app.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the disposables and callbacks for requests, keyed by task id.
 */
public class RequestRegistry<T> {
    @NonNull
    public final i.a.g.a disposables;
    @NonNull
    public Map<String, i.a.g.b> bulletDisposables;
    @NonNull
    public Map<String, RequestCallback> callbacks;

    public interface RequestCallback<Result> {
        void onStart(@NonNull String taskId);

        void onComplete(@Nullable Result result);

        void onError(@NonNull String errorMsg);
    }

    public RequestRegistry() {
        this.disposables = new i.a.g.a();
        // Concurrent maps, because entries are removed from task callbacks such as MapRemoveTask.
        this.bulletDisposables = new ConcurrentHashMap<>();
        this.callbacks = new ConcurrentHashMap<>();
    }
}
