package com.zenrabex.okhttplib.common.listener;

import com.zenrabex.okhttplib.internal.request.MultiBlockRequest;

/**
 * Outcome of one upload, delivered on the main thread: onReady once a block upload has its upload id,
 * then success with the server's ParamsUploadResult, or error.
 */
public abstract class FileBlockResponseListener {
    /**
     * Called only for block uploads; the single-request upload never calls it.
     */
    public abstract void onReady(MultiBlockRequest request);

    /**
     * Gets the ParamsUploadResult even when its stat is not "1".
     */
    public abstract void success(Object result);

    public abstract void error(Exception exception);
}
