/*
 * Listens for OSS upload status. Once the file is uploaded (status 1), it asks the main service
 * for the media's remote info with the info URL, the ONLY_NET_AND_NO_STORE constant, the source id
 * and the uploaded URL, and lets MediaInfoResponseCallback finish. Statuses -1 and -2 report
 * failure, and any other status, such as the 0 posted right after submission, is ignored.
 */
package c.q.a.upload.media;

import app.log2.AppUtils;
import app.upload.OssUploader;

import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.MainService;

/**
 * {@link MediaUploader#tryUploadByALiYun} 根据 OSS 上传结果，进行远程上传信息的获取
 */
public final class MediaInfoFetcher implements OssUploader.Listener {

  public MediaInfoFetcher(MediaUploader uploader, String infoUrl, String sourceId) {
    this.uploader = uploader;
    this.infoUrl = infoUrl;
    this.sourceId = sourceId;
  }

  public final MediaUploader uploader;
  public final String infoUrl;
  /**
   * Holds the uploader's callbackUrl, which tryUploadByALiYun passes in here.
   */
  public final String sourceId;

  @Override
  public final void onResult(OssUploader.UploadResult result) {
    MediaUploader uploader = this.uploader;
    String infoUrl = this.infoUrl;
    String sourceId = this.sourceId;
    int status = result.code;
    AppUtils.log("ZkMultimediaUploader status: " + status + " response: " + result.url);
    // 状态 1 时获取媒体信息，-1、-2 时上报失败
    if (status == 1) {
      // enqueue returns at once; a throw while getting the service or building the call reports
      // failure here.
      try {
        MainService mainService = AppRepository.Companion.getMainService();
        mainService.getMoreMediaInfo(
            infoUrl,
            MainService.Companion.getONLY_NET_AND_NO_STORE(),
            sourceId,
            result.url
        ).enqueue(new MediaInfoResponseCallback(uploader, result));
      } catch (Exception e) {
        uploader.reportFailure();
      }
    } else if (status == -1 || status == -2) {
      uploader.reportFailure();
    }
  }
}
