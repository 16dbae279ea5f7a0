/*
 * Runs keyed Callables on the RxJava io scheduler and delivers each result or failure to an
 * optional Callback on the Android main thread. Only one task per key can be in flight. tasks maps
 * each key to its subscriber and loses the entry when the Flowable terminates or is cancelled.
 * callbacks keeps each key's callback so cancelAll can notify it. disposables holds every
 * subscriber so they can all be disposed together.
 */
package app.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncTaskManager<T> {
    @NonNull
    public final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull
    public Map<String, Disposable> tasks = new ConcurrentHashMap();
    @NonNull
    public Map<String, Callback> callbacks = new ConcurrentHashMap();

    /**
     * onComplete receives the Callable's value; onError and onCancel receive only the task key.
     */
    public interface Callback<Result> {
        void onCancel(@NonNull String key);

        void onComplete(@Nullable Result result);

        void onError(@NonNull String key);
    }

    public void cancelAll() {
        // Each entry is removed and disposed, since CompositeDisposable.remove disposes what it
        // removes, and its callback is told of the cancel. The ConcurrentHashMap iterator
        // tolerates these removals.
        for (Map.Entry<String, Disposable> entry : this.tasks.entrySet()) {
            if (entry != null) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    Disposable disposable = this.tasks.remove(key);
                    if (disposable != null) {
                        this.disposables.remove(disposable);
                    }
                    Callback callback = this.callbacks.remove(key);
                    if (callback != null) {
                        callback.onCancel(key);
                    }
                }
            }
        }
        this.tasks.clear();
        this.disposables.clear();
        // After dispose the container rejects every later add, so each later submit returns false.
        this.disposables.dispose();
    }

    public boolean submit(@NonNull final String key, @NonNull Callable<T> callable, @Nullable final Callback<T> callback) {
        // A key already in flight is refused without running the callable.
        if (this.tasks.containsKey(key)) {
            return false;
        }
        Flowable<T> observableCallableSingle = Flowable.fromCallable(callable);
        int bufferSize = Flowable.bufferSize();
        DisposableSubscriber<T> observer = new DisposableSubscriber<T>() {
            @Override
            public void onNext(T t) {
                Callback<T> listener = callback;
                if (listener != null) {
                    listener.onComplete(t);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                Callback<T> listener = callback;
                if (listener != null) {
                    listener.onError(key);
                }
            }
        };
        // The key is registered before subscribing, so a second submit for the same key in the
        // meantime is refused.
        this.tasks.put(key, observer);
        // doFinally frees the key on completion, error or cancellation, which allows the same key
        // to be submitted again.
        observableCallableSingle.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                AsyncTaskManager.this.tasks.remove(key);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
        // The task is kept and the callback recorded only if the container accepted the observer.
        boolean added = this.disposables.add(observer);
        if (added) {
            if (callback != null) {
                this.callbacks.put(key, callback);
            }
        } else {
            this.tasks.remove(key, observer);
        }
        return added;
    }
}
