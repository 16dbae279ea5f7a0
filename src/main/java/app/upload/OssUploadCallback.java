/*
 * Completion callback for an OSS put request. It casts the request and result to their put-object
 * types and reads the client error message, the service error code or the server callback body.
 * None of these values is passed on or stored, so a completion leaves no state behind.
 */
package app.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public final class OssUploadCallback implements OSSCompletedCallback {
  public OssUploadCallback() {

  }

  @Override
  public void onFailure(OSSRequest request, ClientException clientException,
                        ServiceException serviceException) {
    // The casts assume the callback is attached to put-object requests; any other request type
    // throws ClassCastException.
    PutObjectRequest putObjectRequest = (PutObjectRequest) request;
    if (clientException != null) {
      // 本地异常，如网络异常等，客户端异常
      clientException.getMessage();
    }
    if (serviceException != null) {
      // 服务异常
      serviceException.getErrorCode();
    }
  }

  @Override
  public void onSuccess(OSSRequest request, OSSResult result) {
    PutObjectRequest putObjectRequest = (PutObjectRequest) request;
    PutObjectResult putObjectResult = (PutObjectResult) result;
    String serverCallbackReturnBody = putObjectResult.getServerCallbackReturnBody();
  }
}
