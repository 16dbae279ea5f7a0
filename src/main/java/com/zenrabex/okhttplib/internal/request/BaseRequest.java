/*
 * Holds an upload's current OkHttp call and a cancel flag; setCall and cancel each cancel the call
 * if the other has already run, so a cancel before or after a call is attached stops it.
 */
package com.zenrabex.okhttplib.internal.request;

import java.io.File;

import okhttp3.Call;

/**
 * One upload of a file; cancel() stops the request in flight.
 */
public class BaseRequest<T> {
    public final File file;
    volatile Call call;
    volatile boolean canceled;

    public BaseRequest(File file) {
        this.file = file;
    }

    public void setCall(Call call) {
        this.call = call;
        if (canceled) call.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) current.cancel();
    }
}
