/*
 * Finishes the OSS path of an upload. When the info request succeeds at both the HTTP and the API
 * level, it hands the uploader's listener a Bundle with the uploaded URL and the response data. A
 * network failure, a non-2xx response, a missing body or an API-level error each report failure
 * instead.
 */
package c.q.a.upload.media;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.upload.OssUploader;

import com.sylato.rmt.repository.ApiJsonStringResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link MediaUploader#tryUploadByALiYun} 远程上传信息的获取结果回调
 */
public class MediaInfoResponseCallback implements Callback<ApiJsonStringResponse> {

  public MediaInfoResponseCallback(MediaUploader uploader, OssUploader.UploadResult result) {
    this.uploader = uploader;
    this.result = result;
  }

  public final MediaUploader uploader;
  public final OssUploader.UploadResult result;

  @Override
  public void onFailure(@NonNull Call<ApiJsonStringResponse> call, @NonNull Throwable t) {
    if (t != null) t.getMessage();
    uploader.reportFailure();
  }

  @Override
  public void onResponse(@NonNull Call<ApiJsonStringResponse> call, @NonNull Response<ApiJsonStringResponse> response) {
    if (response != null && response.isSuccessful()) {
      ApiJsonStringResponse body = response.body();
      if (body != null && ApiJsonStringResponse.Companion.isSuccess(body)) {
        // 通知用户上传结果
        Bundle bundle = new Bundle();
        // 上传结果先用 key 传上传地址路径
        bundle.putString("s_upload_media_url_result_key", result.url);
        bundle.putString("s_upload_api_response_data_key", body.getData());
        MediaUploader.UploadCallback callback = uploader.listener;
        // With no listener, the success result is dropped, and no failure is reported either.
        if (callback != null) callback.onReceiveValue(bundle);
        return;
      }
      // The error message is read but not forwarded; the listener receives only null.
      if (body != null) body.getMsg();
      uploader.reportFailure();
      return;
    }
    uploader.reportFailure();
  }
}
