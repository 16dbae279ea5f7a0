package app.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs keyed callables asynchronously, allowing at most one running task per key, and records a
 * callback per key.
 */
public class AsyncTaskManager<T> {
    @NonNull
    public final i.a.g.a disposables = new i.a.g.a();
    @NonNull
    public Map<String, i.a.g.b> tasks = new ConcurrentHashMap();
    @NonNull
    public Map<String, Callback> callbacks = new ConcurrentHashMap();

    public interface Callback<Result> {
        void onCancel(@NonNull String str);

        void onComplete(@Nullable Result result);

        void onError(@NonNull String str);
    }

    /**
     * Removes each task and its callback, reporting onCancel with the key before clearing
     * everything.
     */
    public void cancelAll() {
        for (Map.Entry<String, i.a.g.b> entry : this.tasks.entrySet()) {
            if (entry != null) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    i.a.g.b disposable = this.tasks.remove(key);
                    if (disposable != null) {
                        this.disposables.a(disposable);
                    }
                    Callback callback = this.callbacks.remove(key);
                    if (callback != null) {
                        callback.onCancel(key);
                    }
                }
            }
        }
        this.tasks.clear();
        this.disposables.d();
        this.disposables.dispose();
    }

    /**
     * Returns false without starting anything if the key is already running.
     */
    public boolean submit(@NonNull final String key, @NonNull Callable<T> callable, @Nullable final Callback<T> callback) {
        if (this.tasks.containsKey(key)) {
            return false;
        }
        i.a.j.d.b.c_2<T> observableCallableSingle = new i.a.j.d.b.c_2<>(callable);
        int bufferSize = i.a.c_2.a_4;
        i.a.m.a observer = new i.a.m.a<T>() {
            @Override
            public void c(T t) {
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
                // Callers receive only the key, never the throwable.
                Callback<T> listener = callback;
                if (listener != null) {
                    listener.onError(key);
                }
            }
        };
        // This finally action removes the key once the task ends, so the same key can be submitted
        // again.
        observableCallableSingle.a(new i.a.i.a() {
            @Override
            public void run() throws Exception {
                AsyncTaskManager.this.tasks.remove(key);
            }
        }).h(i.a.l.a.b).c(i.a.f.a.a.a()).f(observer);
        // The task and callback are recorded only if the container accepted the observer.
        boolean added = this.disposables.b(observer);
        if (added) {
            this.tasks.put(key, observer);
            if (callback != null) {
                this.callbacks.put(key, callback);
            }
        }
        return added;
    }
}
