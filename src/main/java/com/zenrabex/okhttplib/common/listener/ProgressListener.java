/*
 * Receives upload progress as an integer percent, posted on the main thread.
 */
package com.zenrabex.okhttplib.common.listener;

/**
 * Upload progress, 0..100.
 */
public interface ProgressListener {
    void progress(int progress);
}
