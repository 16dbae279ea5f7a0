package app.live;

import androidx.annotation.NonNull;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives the result of one comment task (fetch earlier comments or send a comment) on the main
 * thread and hands it to the task's callback; a failure reports the task id.
 */
public final class SubscribeObserver extends DisposableSubscriber<Object> {
    @NonNull
    public final RequestRegistry<?> registry;
    @NonNull
    public final RequestRegistry.RequestCallback callback;
    @NonNull
    public final String taskId;

    public SubscribeObserver(@NonNull RequestRegistry<?> registry, @NonNull RequestRegistry.RequestCallback callback, @NonNull String taskId) {
        this.registry = registry;
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void onNext(Object result) {
        // The callback stays registered after onNext; it is removed only on completion or error.
        callback.onComplete(result);
    }

    @Override
    public void onError(Throwable throwable) {
        // Removed before the callback runs, so the callback may register a new task under the same
        // id.
        registry.callbacks.remove(taskId);
        callback.onError(taskId);
    }

    @Override
    public void onComplete() {
        // A stream that completes without onNext calls no callback at all.
        registry.callbacks.remove(taskId);
    }
}
