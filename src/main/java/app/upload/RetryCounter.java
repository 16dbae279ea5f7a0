/*
 * Counts the retries the OSS client reports for one put request; nothing here resets the count.
 */
package app.upload;

import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;

public final class RetryCounter implements OSSRetryCallback {
    public int retryCount = 0;

    @Override
    public void onRetryCallback() {
        this.retryCount++;
    }
}
