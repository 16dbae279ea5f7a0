/*
 * Holds shared request state: a composite of subscriptions, per-key bullet subscriptions that
 * MapRemoveTask removes, and per-key callbacks. Both maps are concurrent, so entries can be added
 * and removed from different threads without extra locking.
 */
package app.live;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestRegistry<T> {
    @NonNull
    public final CompositeDisposable disposables;
    @NonNull
    public Map<String, Disposable> bulletDisposables;
    @NonNull
    public Map<String, RequestCallback> callbacks;

    public interface RequestCallback<Result> {
        void onStart(@NonNull String taskId);

        void onComplete(@Nullable Result result);

        void onError(@NonNull String errorMsg);
    }

    public RequestRegistry() {
        this.disposables = new CompositeDisposable();
        this.bulletDisposables = new ConcurrentHashMap<>();
        this.callbacks = new ConcurrentHashMap<>();
    }
}
