/*
 * Runs one media upload in two stages, acting first as the Retrofit callback for the preflight
 * request. The preflight response picks the OSS path when it is flagged and carries an OSS model;
 * otherwise it takes the UploadClient path, which needs a host, an app id and an access token. On
 * that path this same object receives the upload's success and error callbacks. Failures reach the
 * listener as null, and success arrives as a Bundle.
 */
package c.q.a.upload.media;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log2.AppUtils;
import app.upload.AsyncTaskManager;
import app.upload.OssUploader;
import app.upload.ResultForwarder;

import com.zenrabex.okhttplib.UploadClient;
import com.zenrabex.okhttplib.bean.ParamsUploadResult;
import com.zenrabex.okhttplib.common.listener.FileBlockResponseListener;
import com.zenrabex.okhttplib.common.listener.ProgressListener;
import com.zenrabex.okhttplib.internal.request.BaseRequest;
import com.zenrabex.okhttplib.internal.request.MultiBlockRequest;
import com.sylato.rmt.RmtApplication;
import com.sylato.rmt.repository.ApiResponse;
import com.sylato.rmt.repository.UploadALiYunModel;
import com.sylato.rmt.repository.UploadPreConditionModel;
import com.sylato.rmt.repository.UploadResRmtModel;
import com.sylato.rmt.upload.AliYunOssConfigResult;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 先获取上传预处理信息，再选择上传方式：
 * 阿里云 {@link #tryUploadByALiYun} 使用 {@link OssUploader} 上传，
 * 否则 {@link #tryUploadByQiNiu} 使用 {@link UploadClient} 上传。
 * <p>
 * 结果通过 {@link UploadCallback#onReceiveValue} 返回，上传失败时参数为 null。
 */
public class MediaUploader extends FileBlockResponseListener
    implements Callback<ApiResponse<UploadPreConditionModel>>, ProgressListener {

  /**
   * multipart selects the chunked UploadClient call and decides whether the success Bundle also
   * gets a url entry; fileUri's path is the local file that is sent.
   */
  public MediaUploader(@NonNull Uri fileUri,
                       boolean multipart,
                       @Nullable UploadCallback listener) {
    this.listener = listener;
    this.multipart = multipart;
    this.fileUri = fileUri;
  }

  public interface UploadCallback {

    /**
     * @param data 如果上传失败，结果为 null
     */
    void onReceiveValue(@Nullable Bundle data);

  }

  /**
   * Null until the UploadClient path first runs, when the result of UploadClient.getInstance() is
   * cached here; a client set beforehand is used as it is.
   */
  public UploadClient client = null;
  /**
   * Read when the preflight response arrives, so it must be set before then; on the OSS path it
   * becomes the source id of the media-info request.
   */
  public String callbackUrl = null;

  @Nullable
  public final UploadCallback listener;
  public final boolean multipart;
  @Nullable
  public BaseRequest<?> request = null;

  @NonNull
  public final Uri fileUri;

  /**
   * Failure channel: a null value tells the listener the upload failed, and with no listener a
   * failure goes unheard.
   */
  public final void reportFailure() {
    UploadCallback listener = this.listener;
    if (listener != null) listener.onReceiveValue(null);
  }

  //region 获取上传预处理信息

  @Override
  public void onFailure(@NonNull Call<ApiResponse<UploadPreConditionModel>> call, @Nullable Throwable t) {
    if (t != null) t.getMessage();
    reportFailure();
  }

  @Override
  public void onResponse(@NonNull Call<ApiResponse<UploadPreConditionModel>> call, @Nullable Response<ApiResponse<UploadPreConditionModel>> response) {
    // Uri.getPath() is null for opaque URIs, so such a file ends the upload as a failure before
    // any upload starts.
    if (response != null && response.isSuccessful() && fileUri.getPath() != null) {
      ApiResponse<UploadPreConditionModel> body = response.body();
      if (body != null && ApiResponse.Companion.isSuccess(body)) {
        UploadPreConditionModel data = body.getData();
        if (data == null) {
          reportFailure();
          return;
        }
        UploadALiYunModel aliYunModel = data.getALiYunModel();
        // If the OSS flag is set but the model is null, the code falls through to the UploadClient
        // model rather than failing.
        if (data.isALiYun() && aliYunModel != null) {
          tryUploadByALiYun(aliYunModel, fileUri.getPath(), callbackUrl);
          return;
        }
        UploadResRmtModel resRmtModel = data.getResRmtModel();
        // A preflight missing both models ends the upload with a failure report.
        if (resRmtModel == null) {
          reportFailure();
          return;
        }
        String host = resRmtModel.getHost();
        String appId = resRmtModel.getAppId();
        String accessToken = resRmtModel.getAccessToken();
        // UploadClient needs all three values; any null one fails the upload.
        if (host == null || appId == null || accessToken == null) {
          reportFailure();
          return;
        }
        // Passes the field, which may still be null; tryUploadByQiNiu creates the client in that
        // case.
        tryUploadByQiNiu(
            client,
            appId,
            accessToken,
            host
        );
        return;
      }
      if (body != null) body.getMsg();
      reportFailure();
      return;
    }
    reportFailure();
  }

  //endregion

  private void tryUploadByQiNiu(UploadClient client,
                                String appId,
                                String accessToken,
                                String host) {
    final String path = fileUri.getPath();
    if (client == null) {
      client = UploadClient.getInstance();
      this.client = client;
    }
    try {
      if (multipart) {
        // This object goes in as both listener arguments, so the upload's callbacks land on the
        // overrides below.
        this.request = client.executeMultipart(
            appId,
            accessToken,
            host,
            path,
            MediaUploader.this,
            MediaUploader.this
        );
      } else {
        this.request = client.executeSingleFileRequest(
            appId,
            accessToken,
            host,
            path,
            MediaUploader.this,
            MediaUploader.this
        );
      }
    } catch (Exception e) {
      reportFailure();
    }
  }

  private void tryUploadByALiYun(@NonNull UploadALiYunModel model,
                                 @NonNull String filePath,
                                 @Nullable String callbackUrl) {
    AppUtils.log("in tryUploadByALiYun path: " + filePath);
    final String path = filePath;
    OssUploader ossUploader = new OssUploader();
    AliYunOssConfigResult config = new AliYunOssConfigResult();
    config.setAccessKeyId(model.getAccessKeyId());
    config.setAccessKeySecret(model.getAccessKeySecret());
    config.setBucketName(model.getBucketName());
    config.setEndpoint(model.getEndpoint());
    config.setEndpointDir(model.getEndpointDir());
    config.setSecurityToken(model.getSecurityToken());
    config.setExpiration(model.getExpiration());
    config.setBaseUrl(model.getBaseUrl());
    String infoUrl = model.getInfoUrl();

    // The key "taskOne" names the listener map entry, the task manager submission and the status
    // results.
    OssUploader.UploadRequest request = new OssUploader.UploadRequest(
        "taskOne",
        path,
        null,
        null,
        null,
        2,
        null,
        config
    );
    final RmtApplication application = RmtApplication.getInstance();
    // OSS 上传结果交给它获取远程媒体信息
    OssUploader.Listener listener = new MediaInfoFetcher(
        this,
        infoUrl,
        callbackUrl
    );
    // 登记监听并提交上传任务，提交失败时立即回调状态 -2，否则回调状态 0
    synchronized (ossUploader) {
      if (ossUploader.taskManager == null) {
        ossUploader.taskManager = new AsyncTaskManager<>();
      }
      if (ossUploader.listeners == null) {
        ossUploader.listeners = new ConcurrentHashMap<>();
      }
      String key = request.key;
      OssUploader.UploadTask task = ossUploader.new UploadTask(request, application);
      OssUploader.ListenerHolder holder = new OssUploader.ListenerHolder(listener);
      ossUploader.listeners.put(key, holder);
      // When submit returns false the status is -2, which MediaInfoFetcher turns into an immediate
      // failure report; 0 means the task was submitted, and MediaInfoFetcher ignores it.
      int status = ossUploader.taskManager.submit(key, task, new ResultForwarder(ossUploader, listener, task)) ? 0 : -2;
      listener.onResult(new OssUploader.UploadResult(key, status, null));
    }
  }

  //region 文件上传回调

  @Override
  public void error(Exception exception) {
    reportFailure();
  }

  @Override
  public void progress(int progress) {

  }

  @Override
  public void onReady(MultiBlockRequest request) {

  }

  @Override
  public void success(Object result) {
    // Success needs a non-null result whose stat is "1" and whose data is not empty; stat "0", or
    // stat "1" with empty data, reports failure.
    if (result == null
        || !"1".equals(((ParamsUploadResult) result).stat)
        || TextUtils.isEmpty(((ParamsUploadResult) result).getData())) {
      reportFailure();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString(
          "s_upload_api_response_data_key",
          ((ParamsUploadResult) result).getData()
      );
      // Only single-file uploads get a url entry: the data is parsed as JSON and its "url" member
      // is read, so {"url":"a"} yields "a", a missing member yields "", and unparsable data leaves
      // the entry null.
      if (!multipart) {
        String url = null;
        try {
          url = new JSONObject(((ParamsUploadResult) result).getData()).optString("url");
        } catch (Exception ignored) {
        }
        bundle.putString("s_upload_media_url_result_key", url);
      }
      UploadCallback listener = this.listener;
      if (listener != null) listener.onReceiveValue(bundle);
    }
  }
  //endregion

}
