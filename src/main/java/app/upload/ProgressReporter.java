/*
 * Turns OSS upload progress into code-0 UploadResults that carry a whole percent. A result is sent
 * only when the percent changes.
 */
package app.upload;

import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ProgressReporter implements OSSProgressCallback {

    public final OssUploader.Listener listener;

    public final OssUploader.UploadRequest request;

    public int lastPercent;

    public ProgressReporter(OssUploader.Listener listener, OssUploader.UploadRequest uploadRequest) {
        this.listener = listener;
        this.request = uploadRequest;
        // -1 makes the first report, even at 0 percent, always differ and be sent.
        this.lastPercent = -1;
    }

    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        PutObjectRequest putObjectRequest = (PutObjectRequest) request;
        // A zero or unknown total reports nothing, which avoids dividing by zero.
        if (totalSize > 0) {
            // The ratio is first rounded half up to two decimals, so the percent moves in whole
            // steps. Example: 1 of 3 bytes gives 0.33, then 33.
            int percent = (int) (new BigDecimal(currentSize).divide(new BigDecimal(totalSize), 2, RoundingMode.HALF_UP).floatValue() * 100.0f);
            if (this.lastPercent != percent) {
                Looper.getMainLooper();
                Looper.myLooper();
                if (this.listener != null) {
                    this.listener.onResult(new OssUploader.UploadResult(this.request.key, 0, null, percent));
                }
                this.lastPercent = percent;
            }
        }
    }
}
