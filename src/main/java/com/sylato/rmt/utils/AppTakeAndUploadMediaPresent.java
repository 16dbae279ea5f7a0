/*
 * Offers a bottom-sheet choice between taking a photo, recording a video and picking from a
 * gallery, then turns each result into MediaEntity records delivered through OnTakeMediaCallback.
 * The host must call onCreate with its activity first and forward onActivityResult,
 * onRequestPermissionsResult and onDestroy, because the camera permission, the capture intents and
 * the chooser results all come back through those hooks. Results go to UploadPhotoToWebTask, which
 * works on a background thread. It shrinks, rotates and re-encodes images into the cache folder,
 * or copies videos there and renders a thumbnail. mUserChooseOrCaptureActionCode and
 * mUserChooseMediaType decide which branch each item takes. startUpload separately starts one
 * network upload per file and keeps its uploader keyed by path so that onDestroy can cancel it.
 */
package com.sylato.rmt.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.media.action.ClearMediaAction;
import app.media.action.MediaPresentFunction;
import app.media.action.ResetMediaAction;
import app.media.action.UploadMediaFunction;
import c.q.a.upload.media.MediaUploader;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.szpmc.rmt.R;
import com.sylato.rmt.RmtApplication;
import com.sylato.rmt.repository.ApiCommonManager;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.MainService;
import com.sylato.rmt.ui.common.AppItemsBottomDialog;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 适用于选图某一用户场景，选取成功后，经过处理，送回调用端
 */
public class AppTakeAndUploadMediaPresent {

    /**
     * 多媒体捕获 code
     */
    private static final int ACTION_TAKE_VIDEO = 54;
    /**
     * These codes are passed to startActivityForResult and come back as requestCode in
     * onActivityResult, so the host activity must not reuse these numbers for its own requests, or
     * this presenter would treat those results as its own.
     */
    private static final int ACTION_TAKE_PHOTO_B = 55;
    private static final int ACTION_CHOOSE_MEDIA = 56;
    /**
     * Serves both the runtime CAMERA request and the return from the settings page opened by
     * goToAppSetting, so both paths end in a fresh check of the camera permission.
     */
    private static final int ACTION_PERMISSION_CODE = 57;

    /**
     * 限制上传文件大小
     */
    private int mFileSize = 10;

    /**
     * 限制视频拍摄时长（秒）
     */
    private int mDurationLimitSeconds = 18;

    /**
     * 默认上传文件大小
     */
    private static final int DEFAULT_FILE_SIZE = 10;

    /**
     * 默认视频拍摄时长限制（秒）
     */
    private static final int DEFAULT_LIMIT_DURATION_SECONDS = 18;

    /**
     * 是否上传图片
     */
    public static final String B_ONLY_IMAGE_FLAG_KEY = "b_only_image_flag_key";

    /**
     * 是否上传视频
     */
    public static final String B_ONLY_VIDEO_FLAG_KEY = "b_only_video_flag_key";

    /**
     * 文件大小限制
     */
    public static final String I_IMAGE_SIZE_FLAG_KEY = "i_file_size_flag_key";

    /**
     * 视频限制 s
     */
    public static final String I_DURATION_LIMIT_KEY = "s_duration_limit_key";

    /**
     * 日志 TAG
     */
    public static final String LOG_TAG = "web-upload";

    private static final String CAMERA_PROVIDER_PATH = "album_images"; // 拍照所用目录，位于 filesDir 下
    private static final String JPEG_FILE_PREFIX = "IMG_"; // 拍摄的照片文件名前缀
    private static final String JPEG_FILE_SUFFIX = ".jpg";
    private static final String VIDEO_FILE_PREFIX = "VD_"; // 拍摄的视频文件名前缀
    private static final String VIDEO_FILE_SUFFIX = ".mp4";

    // cache 目录下存放处理后待上传文件的子目录
    private static final String UPLOAD_WEB_IMAGE_PATH = "upload_images";
    /**
     * IMAGE_TYPE also works as a regex in isImageMimeType, while VIDEO_TYPE is compared by exact
     * equality, so a video reported as video/3gpp counts as neither image nor video in
     * setUserChooseMediaType.
     */
    private static final String IMAGE_TYPE = "image/*";
    private static final String VIDEO_TYPE = "video/mp4";
    /**
     * Starting value of mUserChooseMediaType; while it stays in place, isChooseOrCaptureImage
     * returns false, so items are treated as video.
     */
    private static final String UNKNOWN_TYPE = "*/*";

    /**
     * Read by isChooseOrCaptureImage to route each item; it is set by the chooser handlers and
     * refined per item in ensureMediaInfoAndPrintLog, through a setter that ignores anything not
     * image-like or exactly video/mp4.
     */
    @NonNull
    private String mUserChooseMediaType = UNKNOWN_TYPE; // 举例 image/* video/mp4 用户上传或拍摄的文件类型
    /**
     * Set before any permission request is made, so that the permission callback and the return
     * from settings can resume the same capture through dispatchCaptureMediaIntent.
     */
    private int mUserChooseOrCaptureActionCode = ACTION_TAKE_PHOTO_B; // 用户选取或拍摄的动作 code，默认为拍照

    /**
     * Absolute path of the file the camera app was told to write; onActivityResult turns it into a
     * file Uri after a capture, and resetUploadCallback, onDestroy or a failed dispatch set it
     * back to null.
     */
    @Nullable
    private String mPhotoFileProviderPath;
    /**
     * The content Uri handed to the camera through EXTRA_OUTPUT, kept so the temporary grant given
     * to the camera app can be revoked once it returns.
     */
    @Nullable
    private Uri mPhotoFileProviderUri;
    /**
     * Bounding box for sampling in getUriAfterLimitSize; the sample factor never exceeds either
     * integer ratio, so a large source decodes to at least 720 wide and 1080 high.
     */
    private static final int MAX_BITMAP_WIDTH = 720;
    private static final int MAX_BITMAP_HEIGHT = 1080;
    /**
     * The chooser sheet; each open method dismisses the previous one before showing a new one, and
     * onDestroy dismisses it.
     */
    @Nullable
    private Dialog mUploadTipDialog;

    /**
     * Set by onCreate and cleared by onDestroy; nearly every entry point returns early, or returns
     * false, while it is null.
     */
    @Nullable
    private Activity mAttachActivity;

    @Nullable
    private OnTakeMediaCallback mTakeMediaCallback; // 媒体处理完成后的结果回调

    /**
     * Pending WebView file-chooser callbacks; each is answered at most once, with the processed
     * image Uri or with null, and is then set to null.
     */
    @Nullable
    private ValueCallback<Uri[]> mLollipopUploadCallback;
    @Nullable
    private ValueCallback<Uri> mKitkatUploadCallback;

    @Nullable
    private AlertDialog mPermissionDialog; //缺少权限 这里会交互弹窗

    // 视频时长（毫秒），在后台任务中暂存
    private static Long mVideoTimeMills;

    /**
     * Keyed by fileUri.getPath(); onDestroy cancels the requests of whatever entries remain and
     * then empties the map.
     */
    @Nullable
    private Map<String, MediaUploader> mUploadMediaCallbacks; // 上传回调，按文件路径存储
    /**
     * Each new batch cancels the previous task, and a cancelled AsyncTask skips onPostExecute, so
     * a superseded batch never reaches mTakeMediaCallback.
     */
    @Nullable
    UploadPhotoToWebTask mUploadTask;  //异步任务


    /**
     * Must be forwarded from the host's onActivityResult. Returns true for a capture or chooser
     * result with RESULT_OK and for the return from settings. Returns false for a cancelled
     * result, an unrelated request code, or when no activity is attached.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String s = "UploadWebPresent --> data: " + data.getExtras();
        }

        if (mAttachActivity == null) {
            return false;
        }

        // No permission callback arrives when coming back from the settings page, so the grant is
        // checked again here. On success the saved capture resumes; otherwise a pending WebView
        // callback is answered with null.
        if (requestCode == ACTION_PERMISSION_CODE) {
            if (ContextCompat.checkSelfPermission(mAttachActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // 权限得到获取
                dispatchCaptureMediaIntent(mUserChooseOrCaptureActionCode);
            } else {
                resetUploadCallback();
            }
            return true;
        }

        List<Uri> chooserUriList = null;
        boolean needExecutedUploadPhotoTask = false;
        // Any result other than RESULT_OK leaves chooserUriList null, so the previous task is
        // still cancelled below, but nothing new runs and false is returned.
        if (resultCode == Activity.RESULT_OK ) {
            chooserUriList = new ArrayList<>();
            switch (requestCode) {
                // Photo and video capture share this handling: the camera wrote into the file made
                // by dispatchCaptureMediaIntent, so that saved path, not the intent data, is the
                // result.
                case ACTION_TAKE_PHOTO_B:

                case ACTION_TAKE_VIDEO:
                    if (!TextUtils.isEmpty(mPhotoFileProviderPath)) {
                        Uri chooserUri = Uri.fromFile(new File(mPhotoFileProviderPath));
                        chooserUriList.add(chooserUri);
                    }
                    // 撤销授予相机应用的 Uri 访问权限
                    FileProviderUtils.revokePermissionsForUri(mPhotoFileProviderUri, mAttachActivity);
                    needExecutedUploadPhotoTask = true;
                    break;

                case ACTION_CHOOSE_MEDIA:
                    // A null intent still counts as handled and returns true, but with an empty
                    // list no task is started.
                    if (null == data) {
                        needExecutedUploadPhotoTask = true;
                        break;
                    }
                    ClipData chooserClipData = data.getClipData(); // 多选时结果在 ClipData 中
                    // With multiple selection each ClipData item carries one Uri; items without a
                    // Uri are skipped, and getData is not consulted in this case.
                    if (null != chooserClipData) {
                        for (int i = 0; i < chooserClipData.getItemCount(); i++) {
                            ClipData.Item item = chooserClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            if (null != uri) {
                                chooserUriList.add(uri);
                                String ss = " onActivityResult chooserUri: " + uri ;
                            }
                        }
                        needExecutedUploadPhotoTask = true;
                        break;
                    }

                    // Single selection: the Uri is added even when null, and
                    // handlerTakeMediaSource skips null entries, so such a batch delivers an empty
                    // list.
                    Uri chooserUri = data.getData();
                    String s = " onActivityResult chooserUri: " + chooserUri;
                    if (null != chooserUri) {
                        String encodedPath = chooserUri.getEncodedPath();
                        String path = chooserUri.getPath();
                    }
                    chooserUriList.add(chooserUri);
                    needExecutedUploadPhotoTask = true;

                    break;
            }
        }

        // 取消之前的任务，避免重复选择后重复上传
        if (null != mUploadTask) {
            mUploadTask.cancel(true);
        }

        // 在后台异步线程做一些(处于理兼容问题)图片的预处理
        mUploadTask = new UploadPhotoToWebTask(this);
        // The new task is stored even when it is not executed, so a later cancel or onDestroy acts
        // on this instance.
        if (null != chooserUriList && chooserUriList.size() > 0) {
            Uri[] tempUriArray = new Uri[chooserUriList.size()];
            mUploadTask.execute(chooserUriList.toArray(tempUriArray));
        }

        return needExecutedUploadPhotoTask;
    }


    // 将 Bitmap 保存为 jpg 文件，并回收该 Bitmap
    private Uri getFileByBitmap(@NonNull Bitmap bitmap, @NonNull Context context) {
        BufferedOutputStream bos = null;
        FileOutputStream fOut = null;
        try {
            // Writes to a new IMG_ file under cacheDir/upload_images and returns its file Uri, or
            // null if the file cannot be created or written. The finally block recycles the bitmap
            // even on failure, so callers must not touch it afterwards.
            File bitmapFile = createTempFile(new File(context.getCacheDir(), UPLOAD_WEB_IMAGE_PATH), true);
            fOut = new FileOutputStream(bitmapFile);
            bos = new BufferedOutputStream(fOut);
            // Quality 80 matches the re-encoding of photos in getUriAfterLimitSize.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            return Uri.fromFile(bitmapFile);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(fOut);
            close(bos);
            bitmap.recycle();
        }
        return null;
    }

    /**
     * Ignores null and swallows an IOException from close, so cleanup inside finally blocks never
     * replaces the result already chosen.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves strings through the application instance rather than mAttachActivity, so it still
     * works after onDestroy has dropped the activity.
     */
    private static String getString(int res) {
        RmtApplication app = RmtApplication.getInstance();
        return app.getString(res);
    }

    /**
     * One processed item: compressFileUri is the file to upload and previewFileUri the image to
     * show. For images both hold the same Uri; for videos the preview is a JPEG thumbnail. width
     * and height are filled only for images, videoTimeMills only for videos whose duration could
     * be read.
     */
    public static class MediaEntity implements Parcelable {
        private Uri compressFileUri;
        private Uri previewFileUri;
        private String videoTimeMills;
        private int width;
        private int height;

        public MediaEntity() {
        }

        public MediaEntity(Uri compressFileUri, Uri previewFileUri, String videoTimeMills) {
            this.compressFileUri = compressFileUri;
            this.previewFileUri = previewFileUri;
            this.videoTimeMills = videoTimeMills;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
         * changing both methods together.
         */
        public MediaEntity(Parcel in) {
            compressFileUri = in.readParcelable(Uri.class.getClassLoader());
            previewFileUri = in.readParcelable(Uri.class.getClassLoader());
            videoTimeMills = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(compressFileUri, flags);
            dest.writeParcelable(previewFileUri, flags);
            dest.writeString(videoTimeMills);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the receiver rebuild the MediaEntity list stored with putParcelableArrayList in the
         * result Bundle.
         */
        public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
            @Override
            public MediaEntity createFromParcel(Parcel in) {
                return new MediaEntity(in);
            }

            @Override
            public MediaEntity[] newArray(int size) {
                return new MediaEntity[size];
            }
        };

        public Uri getCompressFileUri() {
            return compressFileUri;
        }

        public void setCompressFileUri(Uri compressFileUri) {
            this.compressFileUri = compressFileUri;
        }

        public Uri getPreviewFileUri() {
            return previewFileUri;
        }

        public void setPreviewFileUri(Uri previewFileUri) {
            this.previewFileUri = previewFileUri;
        }

        public String getVideoTimeMills() {
            return videoTimeMills;
        }

        public void setVideoTimeMills(String videoTimeMills) {
            this.videoTimeMills = videoTimeMills;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    // 在后台处理选取或拍摄得到的媒体文件
    public static class UploadPhotoToWebTask extends AsyncTask<Uri, Void, Bundle> {
        /**
         * Held weakly so that a running task does not keep the presenter, and through it the
         * activity, alive; each step checks get() again and stops on null.
         */
        private WeakReference<AppTakeAndUploadMediaPresent> mUploadWebPresentRef;

        public UploadPhotoToWebTask(AppTakeAndUploadMediaPresent uploadWebPresent) {
            mUploadWebPresentRef = new WeakReference<>(uploadWebPresent);
        }

        // Override this method to perform a computation on a background thread.
        // The specified parameters are the parameters passed to {@link #execute} by the caller of this task.

        @Nullable
        @Override
        public Bundle doInBackground(Uri... params) {
            // No Uris or a released presenter gives null, which onPostExecute still forwards to
            // mTakeMediaCallback.
            if ((mUploadWebPresentRef == null) || (params == null || params.length < 1)) {
                return null;
            }
            AppTakeAndUploadMediaPresent uploadWebPresent = mUploadWebPresentRef.get();
            if (uploadWebPresent == null) {
                return null;
            }
            return handlerTakeMediaSource(params, uploadWebPresent);
        }

        @Override
        public void onPostExecute(@Nullable Bundle bundle) {
            // Runs on the main thread after doInBackground; the bundle, possibly null, is
            // delivered only if the presenter is still reachable and has a callback.
            super.onPostExecute(bundle);

            if (mUploadWebPresentRef == null) {
                return;
            }
            AppTakeAndUploadMediaPresent uploadWebPresent = mUploadWebPresentRef.get();
            if (uploadWebPresent == null) {
                return;
            }
            if (uploadWebPresent.mTakeMediaCallback == null) {
                return;
            }
            uploadWebPresent.mTakeMediaCallback.onReceiveValue(bundle);
        }

        /**
         * Probes one item and updates mUserChooseMediaType, which then decides its image or video
         * branch. MediaMetadataRetriever is tried first, then ContentResolver.getType; the
         * resolver's type is applied last, so it wins when both are accepted. The duration is left
         * in the static mVideoTimeMills for the video branch of handlerTakeMediaSource.
         */
        private void ensureMediaInfoAndPrintLog(@NonNull Uri fileUri) {
            if (null == mUploadWebPresentRef || null == mUploadWebPresentRef.get()) {
                return;
            }
            Activity activity = mUploadWebPresentRef.get().mAttachActivity;
            if (null == activity) {
                return;
            }

            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(activity.getApplicationContext(), fileUri);
                String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String mimetype = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

                if (Objects.equals(mimetype, VIDEO_TYPE)) {
                    String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String imageWidth = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_WIDTH);
                        String imageHeight = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_HEIGHT);
                    }

                }
                // Long.parseLong throws when no duration is reported, as for a still image. The
                // catch below then skips both the duration and the retriever's mime type.
                long videoTimeMills = Long.parseLong(duration);

                // Kept in a static field so the same loop iteration in handlerTakeMediaSource can
                // pick it up and then set it back to null.
                mVideoTimeMills = new Long(videoTimeMills);

                AppTakeAndUploadMediaPresent uploadWebPresent = mUploadWebPresentRef.get();
                uploadWebPresent.setUserChooseMediaType(mimetype);

                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Cursor cursor = null;
            try {
                ContentResolver contentResolver = activity.getContentResolver();

                // When getType returns null the type already recorded, from the retriever or from
                // the chooser, stays unchanged.
                String mimeType = contentResolver.getType(fileUri);

                MimeTypeMap map = MimeTypeMap.getSingleton();
                String fileExtension = map.getExtensionFromMimeType(mimeType);

                if (mimeType != null) {
                    AppTakeAndUploadMediaPresent uploadWebPresent = mUploadWebPresentRef.get();
                    uploadWebPresent.setUserChooseMediaType(mimeType);
                }

                // Any exception from this query is caught after the type update above has already
                // been applied, and the finally block closes the cursor on every path, including
                // the early return.
                cursor = contentResolver.query(fileUri, new String[]{
                                MediaStore.MediaColumns._ID,
                                MediaStore.MediaColumns.DATA,
                                MediaStore.MediaColumns.DATA,
                                MediaStore.MediaColumns.TITLE
                        },
                        null, null, null);

                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }

                // 没权限全为 null

                int deletedId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                String columnIndex2 = MediaStore.MediaColumns.DATA;
                String fullDirectoryPath = cursor.getString(cursor.getColumnIndex(columnIndex2));
                String shortDirectoryPath = cursor.getString(cursor.getColumnIndex(columnIndex2));

                String displayFileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        /**
         * Handles the Uris one by one, in order, and builds the Bundle of MediaEntity items under
         * P_MEDIA_URI_ITEM_KEY. Because ensureMediaInfoAndPrintLog runs first for each Uri, a
         * mixed selection can send each item to the image or video branch on its own.
         */
        private Bundle handlerTakeMediaSource(Uri[] params, AppTakeAndUploadMediaPresent uploadWebPresent) {
            Bundle bundle = new Bundle();
            ArrayList<MediaEntity> mediaEntities = new ArrayList<>();
            for (int i = 0; i < params.length; i++) {
                Uri fileUri = params[i];
                if (fileUri == null) {
                    continue;
                }
                Log.e("TAG", "doInBackground: " + fileUri);
                ensureMediaInfoAndPrintLog(fileUri);
                // Image branch: a photo capture lands here once any type is recorded, and a chosen
                // item only when its type matches the image regex. Everything else, including an
                // unknown type, takes the video branch.
                if (uploadWebPresent.isChooseOrCaptureImage()) {
                    MediaEntity photoEntity = uploadWebPresent.uploadPhotoToWeb(fileUri, uploadWebPresent.mAttachActivity);
                    if (null != photoEntity) {
                        uploadWebPresent.resetUploadCallback(); // 重置
                    }
                    // The entity is added even when null, so the list can hold null entries where
                    // an image failed to decode or save.
                    mediaEntities.add(photoEntity);

                } else {
                    String fileUriString = fileUri.toString();
                    String videoFilePath = fileUri.getPath();
                    // Chosen videos are first copied into the cache as an mp4 so that a plain file
                    // path exists for the thumbnail call; camera videos already have one, since
                    // their Uri came from Uri.fromFile.
                    if (mUploadWebPresentRef.get().mUserChooseOrCaptureActionCode == ACTION_CHOOSE_MEDIA
                            && null != uploadWebPresent.mAttachActivity) {
                        Uri videoUriFile = getVideoUriFile(fileUri, uploadWebPresent.mAttachActivity);
                        String s = "fileUri: " + videoUriFile;
                        if (null != videoUriFile) {
                            videoFilePath = videoUriFile.getPath();
                            fileUri = videoUriFile;
                        }
                    }
                    String s = "takeMediaSourceFile: " + fileUri + " videoFilePath: " + videoFilePath;

                    //获取视频缩略图（MINI_KIND）
                    if (videoFilePath == null) {
                        // A missing path, and below a missing thumbnail, ends the whole batch with
                        // null, dropping the entries already collected for earlier Uris.
                        return null;
                    }
                    // This overload needs a file path, not a Uri.
                    Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MINI_KIND);
                    if (videoThumb == null || null == uploadWebPresent.mAttachActivity) {
                        return null;
                    }
                    // The thumbnail is saved as a JPEG preview and recycled inside
                    // getFileByBitmap; previewUri is null if that save fails.
                    Uri previewUri = uploadWebPresent.getFileByBitmap(videoThumb, uploadWebPresent.mAttachActivity);
                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.compressFileUri = fileUri;
                    mediaEntity.previewFileUri = previewUri;

                    // Used and cleared here so that one video's duration is not reused for the
                    // next; it is absent when the retriever could not read a duration.
                    if (mVideoTimeMills != null) {
                        mediaEntity.videoTimeMills = String.valueOf(mVideoTimeMills);
                        mVideoTimeMills = null;
                    }
                    mediaEntities.add(mediaEntity);
                }
            }

            // The key comes from OnTakeMediaCallback so receivers can read the list back with
            // getParcelableArrayList.
            bundle.putParcelableArrayList(OnTakeMediaCallback.P_MEDIA_URI_ITEM_KEY, mediaEntities);
            return bundle;
        }
    }


    /**
     * Copies the stream behind fileUri in 4096-byte chunks into a new VD_ mp4 under
     * cacheDir/upload_images and returns its file Uri. Returns null when the resolver gives no
     * stream or any step throws.
     */
    @Nullable
    private static Uri getVideoUriFile(@NonNull Uri fileUri, @NonNull Context context) {

        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            inputStream = resolver.openInputStream(fileUri);
            if (null == inputStream) {
                Log.e(LOG_TAG, "getVideoUriFile is error!");
                return null;
            }
            File videoFile = createTempFile(new File(context.getCacheDir(), UPLOAD_WEB_IMAGE_PATH), false); // 最后生成返回Uri
            fileOutputStream = new FileOutputStream(videoFile);
            bos = new BufferedOutputStream(fileOutputStream);

            byte[] buffer = new byte[4096];
            int temp = 0;
            while ((temp = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, temp); //数据边读边写
            }
            bos.flush();
            return Uri.fromFile(videoFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fileOutputStream);
            close(bos);
        }
        return null;
    }



    /**
     * Re-encodes one image through getUriAfterLimitSize. If a WebView file-chooser callback is
     * pending, it answers it with the compressed Uri; the array-style callback is tried first and
     * only one of the two is answered. Returns null when an input is missing or processing failed.
     */
    @Nullable
    private MediaEntity uploadPhotoToWeb(Uri photoSourceUri, Context context) {
        if (null == photoSourceUri || null == context || null == mAttachActivity) {
            return null;
        }

        String debugInfo = "uploadPhotoToWeb photoSourceUri: " + photoSourceUri;
        MediaEntity photoUploadUri = getUriAfterLimitSize(photoSourceUri, mAttachActivity);
        if (null == photoUploadUri) {
            return null;
        }

        if (null != mLollipopUploadCallback) {
            mLollipopUploadCallback.onReceiveValue(new Uri[]{photoUploadUri.compressFileUri});
            mLollipopUploadCallback = null;
        } else if (null != mKitkatUploadCallback) {
            mKitkatUploadCallback.onReceiveValue(photoUploadUri.compressFileUri);
            mKitkatUploadCallback = null;
        }
        return photoUploadUri;
    }


    /**
     * Decodes twice, each time over a freshly opened stream: first only the bounds, then the
     * pixels at a sample size, since a consumed stream cannot be rewound. The reported width and
     * height come from the first pass, swapped for 90 or 270 degrees, so they describe the source,
     * not the saved JPEG.
     */
    @Nullable
    private static MediaEntity getUriAfterLimitSize(@NonNull Uri photoUri, @NonNull Context context) {
        InputStream inputStream = null;
        BufferedOutputStream bos = null;
        OutputStream fileOutputStream = null;
        Bitmap bitmap = null;
        int imageWidth = 0;
        int imageHeight = 0;
        try {
            // Rotation in degrees read from EXIF; any value above zero is applied to the pixels
            // below before the image is encoded again.
            int rotate = ExifInterfaceCompat.getExifOrientation(photoUri, context); // 图片需要旋转的角度
            inputStream = context.getContentResolver().openInputStream(photoUri);
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, bmOptions);
            close(inputStream);
            imageWidth = bmOptions.outWidth;
            imageHeight = bmOptions.outHeight;

            //计算 Scale factor 图片的采样压缩
            int scaleFactor = Math.min(imageWidth / MAX_BITMAP_WIDTH,
                    imageHeight / MAX_BITMAP_HEIGHT);

            //Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            // Example: a 3000x4000 source gives min(3000/720, 4000/1080) = min(4, 3) = 3. The
            // decoder rounds a sample size that is not a power of two down to 2, giving 1500x2000.
            // A 600x800 source gives 0, which the decoder treats as 1, so small images decode at
            // full size.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            inputStream = context.getContentResolver().openInputStream(photoUri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, bmOptions);
            close(inputStream);

            String s = "setPic  bitmap: " + bitmap + " scaleFactor: " + scaleFactor
                    + " bmOptions w: " + bmOptions.outWidth
                    + " h: " + bmOptions.outHeight + " rotate: " + rotate;

            // 此类型不做处理，直接返回原图 Uri
            if (PictureMimeType.isHasGif(bmOptions.outMimeType)) {
                // GIFs are returned untouched with the source Uri, since a Bitmap keeps only one
                // frame; the decoded bitmap is still recycled by the finally block.
                MediaEntity mediaEntity = new MediaEntity(photoUri, photoUri, null);
                mediaEntity.height = imageHeight;
                mediaEntity.width = imageWidth;
                return mediaEntity;
            }

            // decode error
            if (null == bitmap) {
                return null;
            }

            if (rotate > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = rotatedBitmap;
                // Example: a 4000x3000 source with rotate 90 is reported as width 3000 and height
                // 4000, while 180 keeps the original order.
                if (rotate == 90 || rotate == 270) {
                    int swap = imageWidth;
                    imageWidth = imageHeight;
                    imageHeight = swap;
                }
            }

            // save bm
            File bitmapFile = createTempFile(new File(context.getCacheDir(), UPLOAD_WEB_IMAGE_PATH), true);
            fileOutputStream = new FileOutputStream(bitmapFile);
            bos = new BufferedOutputStream(fileOutputStream);
            // Encoded as JPEG at quality 80 under cacheDir/upload_images; the file Uri serves as
            // both the upload Uri and the preview Uri.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();


            Uri compressImageUri = Uri.fromFile(bitmapFile);
            MediaEntity mediaEntity = new MediaEntity(compressImageUri, compressImageUri, null);
            mediaEntity.height = imageHeight;
            mediaEntity.width = imageWidth;
            return mediaEntity;
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions propagate to the caller, which
            // runs inside the background task.
            e.printStackTrace();
        } finally {
            close(fileOutputStream);
            close(bos);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return null;
    }


    /**
     * Set the user choose type, only support image or video
     *
     * @param mimeType the user choose media type string, like image/* video/mp4
     */
    private void setUserChooseMediaType(@NonNull String mimeType) {
        // Any other string, for example video/3gpp or application/pdf, is ignored and the previous
        // value stays.
        boolean imageMimeType = isImageMimeType(mimeType);
        if (Objects.equals(mimeType, VIDEO_TYPE) || imageMimeType) {
            mUserChooseMediaType = mimeType;
        }
    }

    private static boolean isImageMimeType(@NonNull String mimeType) {
        return Pattern.compile(IMAGE_TYPE).matcher(mimeType).find();
    }

    /**
     * For a video capture this returns false. For a chooser pick it returns true only when the
     * recorded type matches the image regex. For a photo capture it returns true, but only if a
     * type is recorded: an unknown type returns false before the action code is looked at.
     */
    private boolean isChooseOrCaptureImage() {
        //mimeType 可能是 image/* 或 video/mp4，也可能是 UNKNOWN_TYPE
        if (Objects.equals(mUserChooseMediaType, UNKNOWN_TYPE)) { // 无法判断type
            Log.e(LOG_TAG, "!!!isChooseOrCaptureImage mUserChooseMediaType is error: " + mUserChooseMediaType);
            return false;
        } else if (Objects.equals(mUserChooseMediaType, VIDEO_TYPE) || isImageMimeType(mUserChooseMediaType)) {
        } else {
            Log.e(LOG_TAG, "!!!isChooseOrCaptureImage mUserChooseMediaType is error: " + mUserChooseMediaType);
        }

        String userChooseMediaType = mUserChooseMediaType;
        boolean isImageMediaType = (mUserChooseOrCaptureActionCode == ACTION_TAKE_PHOTO_B) || (mUserChooseOrCaptureActionCode == ACTION_CHOOSE_MEDIA && isImageMimeType(userChooseMediaType));
        return isImageMediaType;
    }


    /**
     * 跳转到应用设置页
     */
    private static boolean goToAppSetting(@Nullable Activity act) {
        // Opens this app's system settings page with ACTION_PERMISSION_CODE so the return lands in
        // onActivityResult, which checks the camera grant again. Returns false when the activity
        // is null or the intent cannot be started.
        if (act == null) {
            return false;
        }
        boolean hasSetting = false;
        try {
            Uri packageURI = Uri.parse("package:" + act.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            act.startActivityForResult(intent, ACTION_PERMISSION_CODE);
            hasSetting = true;
        } catch (Exception ex) {
            hasSetting = false;
        }
        return hasSetting;
    }

    /**
     * 在 Activity 的 onRequestPermissionsResult 中调用
     *
     * @param requestCode    the request code
     * @param permissions    the requested permissions
     * @param grantedResults the grant results
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantedResults) {
        int num = permissions.length;
        if (null == mAttachActivity) {
            return;
        }
        // Only the first result is inspected, matching the single CAMERA permission requested by
        // tryToCaptureMediaIntent.
        if (requestCode == ACTION_PERMISSION_CODE) {
            if (grantedResults.length > 0 && grantedResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchCaptureMediaIntent(mUserChooseOrCaptureActionCode);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(mAttachActivity, Manifest.permission.CAMERA)) {
                // 用户勾选了不再提示 且拒绝授权
                showCustomPermissionDialog(mAttachActivity);
            } else {
                // Denied while the system would still show its own prompt next time: the pending
                // WebView callback is answered with null.
                resetUploadCallback();
            }
        }
    }


    /**
     * Shown when the system no longer prompts for the camera. The positive button opens app
     * settings and resets only if that page cannot be opened; the negative button resets at once.
     * The dialog is kept so that onDestroy can dismiss it.
     */
    private void showCustomPermissionDialog(Context context) {
        mPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.sylato_androidm_tip_title)
                .setMessage(R.string.sylato_permission_camera_tip2)
                .setPositiveButton(R.string.sylato_permission_dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (!goToAppSetting(mAttachActivity)) {
                        resetUploadCallback();
                    }
                })
                .setNegativeButton(R.string.sylato_permission_dialog_cancel, (dialog, which) -> {
                    resetUploadCallback();
                    dialog.dismiss();
                }).setCancelable(true).show();
    }

    /**
     * Creates the output file before the camera starts, records its path and FileProvider Uri for
     * onActivityResult, and grants the camera app access to that Uri. The jpg or mp4 name depends
     * on isChooseOrCaptureImage, so the action code and media type must already be set.
     */
    private void dispatchCaptureMediaIntent(int actionCode) {
        if (null == this.mAttachActivity) {
            return;
        }
        String type = "dispatchTakePictureIntent mPhotoFileProviderPath: ";
        try {
            Intent takeMediaIntent;
            if (actionCode == ACTION_TAKE_PHOTO_B) {
                takeMediaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                takeMediaIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                takeMediaIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 157286400L); // 1024 * 1024 * 150 = 150M
                takeMediaIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mDurationLimitSeconds); // 限制时长（秒）
                // Value 1 requests high quality, where 0 would be low.
                takeMediaIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }

            File cameraImageStorageDir = new File(mAttachActivity.getFilesDir(), CAMERA_PROVIDER_PATH);
            File imageFile = null;
            imageFile = createTempFile(cameraImageStorageDir, isChooseOrCaptureImage());

            mPhotoFileProviderPath = imageFile.getAbsolutePath();
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws and the catch below clears the saved path.
            final Uri outputUri = FileProvider.getUriForFile(this.mAttachActivity, "com.szpmc.rmt.provider", imageFile);
            mPhotoFileProviderUri = outputUri;
            type += mPhotoFileProviderPath + "\noutputUri: " + outputUri.toString() + "\noutputPath: " + outputUri.getPath() + "  \nUri.fromFile(imageFile): " + Uri.fromFile(imageFile);
            takeMediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri); // The URI with which the camera will store the result.


            FileProviderUtils.grantPermissionsForUri(takeMediaIntent, outputUri, mAttachActivity);
            mAttachActivity.startActivityForResult(takeMediaIntent, actionCode);
        } catch (Exception | Error e) {
            e.printStackTrace();
            // On any failure, including an Error, no activity starts and the path is cleared, so a
            // later capture result finds no path and adds no Uri.
            mPhotoFileProviderPath = null;
        }
    }

    /**
     * 创建媒体文件
     *
     * @param storageDir the directory in which the file is created
     * @param isImage    true for a jpg image file, false for an mp4 video file
     * @return File
     * @throws IOException if the file could not be created
     */
    private static File createTempFile(@NonNull File storageDir, boolean isImage) throws IOException {
        // Creates missing directories without checking the result; if that fails, the problem
        // surfaces as the IOException from File.createTempFile.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.CHINA).format(new Date());
        // File.createTempFile puts generated digits between prefix and suffix, so two calls within
        // the same second still get distinct names: IMG_ plus the stamp, an underscore, digits,
        // then .jpg.
        File imageFile = File.createTempFile((isImage ? JPEG_FILE_PREFIX : VIDEO_FILE_PREFIX) + timeStamp + "_",
                isImage ? JPEG_FILE_SUFFIX : VIDEO_FILE_SUFFIX, storageDir);
        return imageFile;
    }

    /**
     * Used for both camera actions: with CAMERA granted it dispatches at once, otherwise the
     * system prompt answers through onRequestPermissionsResult with ACTION_PERMISSION_CODE.
     */
    private void tryToCaptureMediaIntent(int actionCode) {
        if (null == mAttachActivity) {
            return;
        }
        mUserChooseOrCaptureActionCode = actionCode;

        // 先判断是否有权限。
        if (ContextCompat.checkSelfPermission(mAttachActivity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 有权限
            dispatchCaptureMediaIntent(actionCode);
        } else {
            // 2、申请权限: 参数二：权限的数组；参数三：请求码
            ActivityCompat.requestPermissions(mAttachActivity,
                    new String[]{android.Manifest.permission.CAMERA}, ACTION_PERMISSION_CODE);
        }
    }

    /**
     * Must be called before any chooser is opened, since every entry point does nothing, or
     * returns false, without an attached activity.
     */
    public void onCreate(Activity activity) {
        mAttachActivity = activity;
    }

    /**
     * Cancels in-flight upload requests, the processing task and both dialogs, and answers both
     * pending WebView callbacks with null. It then drops the activity so that later
     * onActivityResult calls return false. Uploaders without a client or request are skipped but
     * still removed by clear.
     */
    public void onDestroy() {
        if (null != mUploadMediaCallbacks) {
            for (Map.Entry<String, MediaUploader> callbackEntry : mUploadMediaCallbacks.entrySet()) {
                if (callbackEntry == null) {
                    continue;
                }
                MediaUploader mediaUploader = callbackEntry.getValue();
                if ((mediaUploader.client == null) || (mediaUploader.request == null)) {
                    continue;
                }
                mediaUploader.client.cancelRequests(mediaUploader.request);
                mediaUploader.request = null;
            }
            mUploadMediaCallbacks.clear();
        }

        if (null != mUploadTask) {
            mUploadTask.cancel(true);
            mUploadTask = null;
        }
        if (null != mUploadTipDialog) {
            mUploadTipDialog.dismiss();
            mUploadTipDialog = null;
        }
        if (null != mKitkatUploadCallback) {
            mKitkatUploadCallback.onReceiveValue(null);
            mKitkatUploadCallback = null;
        }
        if (null != mLollipopUploadCallback) {
            mLollipopUploadCallback.onReceiveValue(null);
            mLollipopUploadCallback = null;
        }

        if (null != mPermissionDialog) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }

        //释放引用
        mPhotoFileProviderPath = null;
        mPhotoFileProviderUri = null;
        mAttachActivity = null;
    }

    /**
     * Opens a media source chooser dialog whose gallery entry uses the custom picture selector.
     *
     * @param contentArrayResId    the chooser content array resource id
     * @param mediaCaptureParams   the bundle parameters which specify which media the caller enables,
     *                             the video duration limit and the file size limit
     * @param isMultiselect        not used
     * @param selectImageLimitSize the max select count
     * @param takeMediaCallback    the take media result call back
     * @return true if the dialog is shown
     */
    public boolean openCustomMediaSourceChooserDialog(@ArrayRes int contentArrayResId,
                                                      @Nullable Bundle mediaCaptureParams,
                                                      boolean isMultiselect,
                                                      int selectImageLimitSize,
                                                      @NonNull OnTakeMediaCallback takeMediaCallback) {
        if (null == this.mAttachActivity) {
            return false;
        }
        if (null != mUploadTipDialog) {
            mUploadTipDialog.dismiss();
            mUploadTipDialog = null;
        }
        mTakeMediaCallback = takeMediaCallback;
        if (null != mediaCaptureParams) {
            mDurationLimitSeconds = mediaCaptureParams.getInt(I_DURATION_LIMIT_KEY, DEFAULT_LIMIT_DURATION_SECONDS);
            // Bundle.getInt returns 0 when this key is absent, unlike the duration above, which
            // falls back to 18 seconds; without a Bundle, mFileSize keeps its earlier value.
            mFileSize = mediaCaptureParams.getInt(I_IMAGE_SIZE_FLAG_KEY);
        }
        // With no Bundle both flags are true, and a missing key also defaults to true, so only an
        // explicit false narrows the choice.
        boolean onlyImage = (mediaCaptureParams == null) || mediaCaptureParams.getBoolean(B_ONLY_IMAGE_FLAG_KEY, true);
        boolean onlyVideo = (mediaCaptureParams == null) || mediaCaptureParams.getBoolean(B_ONLY_VIDEO_FLAG_KEY, true);

        mUploadTipDialog = new AppItemsBottomDialog(this.mAttachActivity).setItems(contentArrayResId)
                .setListener(new UploadMediaFunction(this, onlyImage, onlyVideo, selectImageLimitSize), new ClearMediaAction(this))
                .showDialog();
        return true;
    }

    /**
     * The custom chooser's answer: camera photo, camera video, or the gallery (PictureSelector).
     */
    public void onUploadMediaResult(boolean onlyImage, boolean onlyVideo, int selectImageLimitSize, Integer type, String name) {
                    // The tapped item is matched by its displayed text against localized strings,
                    // so the array given to the dialog must use these same strings; unmatched text
                    // does nothing.
                    if (TextUtils.equals(name, getString(R.string.capture_image_text))) {
                        //Take Photo by camera
                        mUserChooseMediaType = IMAGE_TYPE;
                        tryToCaptureMediaIntent(ACTION_TAKE_PHOTO_B);
                    } else if (TextUtils.equals(name, getString(R.string.capture_video_text))) {
                        //Capture Video by camera
                        mUserChooseMediaType = VIDEO_TYPE;
                        tryToCaptureMediaIntent(ACTION_TAKE_VIDEO);
                    } else if (TextUtils.equals(name, getString(R.string.get_content_text))) {
                        //Go to image gallery
                        int chooseType = 0;
                        // The action code is set here directly, so isChooseOrCaptureImage routes
                        // the selector's results by their recorded type.
                        mUserChooseOrCaptureActionCode = ACTION_CHOOSE_MEDIA;
                        // chooseType is 0 for both kinds, 1 for images only and 2 for videos only;
                        // when both flags are false, chooseType stays 0 and the recorded type is
                        // left unchanged.
                        if (onlyImage && onlyVideo) {
                            chooseType = 0; //全部
                        } else if (onlyImage) {
                            chooseType = 1;
                            mUserChooseMediaType = IMAGE_TYPE;
                        } else if (onlyVideo) {
                            chooseType = 2;
                            mUserChooseMediaType = VIDEO_TYPE;
                        }
                        PictureSelectorHelper pictureSelectorUtil = new PictureSelectorHelper();
                        // Passes mFileSize, read in openCustomMediaSourceChooserDialog, and the
                        // selection limit on to the selector.
                        pictureSelectorUtil.create(mAttachActivity, chooseType, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> data) {
                                List<Uri> uris = new ArrayList<>();
                                for (LocalMedia media : data) {
                                    // A compressed pick uses the compressed copy's path, any other
                                    // pick its real path; both become file Uris that the
                                    // background task opens directly.
                                    if (media.isCompressed()) {
                                        Uri uri = Uri.fromFile(new File(media.getCompressPath()));
                                        uris.add(uri);
                                    } else {
                                        Uri uri = Uri.fromFile(new File(media.getRealPath()));
                                        uris.add(uri);
                                    }
                                }


                                // The same cancel-and-replace step as in onActivityResult, so a
                                // selector result replaces any batch still being processed.
                                if (null != mUploadTask) {
                                    mUploadTask.cancel(true);
                                }

                                // 在后台异步线程做一些(处于理兼容问题)图片的预处理
                                mUploadTask = new UploadPhotoToWebTask(AppTakeAndUploadMediaPresent.this);
                                if (null != uris && uris.size() > 0) {
                                    Uri[] tempUriArray = new Uri[uris.size()];
                                    mUploadTask.execute(uris.toArray(tempUriArray));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, mFileSize, selectImageLimitSize);
                    }
    }

    /**
     * Opens a media source chooser dialog, compared with system chooser, which can custom the chooser content
     * And specify the selected media capture, only image, only video, or both image and video by
     * the media capture parameter.
     *
     * @param contentArrayResId  the chooser content array resource id
     * @param mediaCaptureParams the bundle parameters which specify which media the caller enables.
     *                           {@link #B_ONLY_IMAGE_FLAG_KEY} default value is true
     *                           {@link #B_ONLY_VIDEO_FLAG_KEY} default value is true
     * @param isMultiselect      whether multiple items may be chosen from the system chooser
     * @param takeMediaCallback  the take media result call back
     * @return true if the dialog is shown
     */
    public boolean openMediaSourceChooserDialog(@ArrayRes int contentArrayResId,
                                                @Nullable Bundle mediaCaptureParams,
                                                boolean isMultiselect,
                                                @NonNull OnTakeMediaCallback takeMediaCallback) {
        if (null == this.mAttachActivity) {
            return false;
        }
        if (null != mUploadTipDialog) {
            mUploadTipDialog.dismiss();
            mUploadTipDialog = null;
        }
        this.mTakeMediaCallback = takeMediaCallback;
        if (null != mediaCaptureParams) {
            // Only the duration is read here; no file size limit is taken in this flow.
            mDurationLimitSeconds = mediaCaptureParams.getInt(I_DURATION_LIMIT_KEY, DEFAULT_LIMIT_DURATION_SECONDS);
        }
        boolean onlyImage = (mediaCaptureParams == null) || mediaCaptureParams.getBoolean(B_ONLY_IMAGE_FLAG_KEY, true);
        boolean onlyVideo = (mediaCaptureParams == null) || mediaCaptureParams.getBoolean(B_ONLY_VIDEO_FLAG_KEY, true);

        mUploadTipDialog = new AppItemsBottomDialog(this.mAttachActivity).setItems(contentArrayResId)
                .setListener(new MediaPresentFunction(this, onlyImage, onlyVideo, isMultiselect), new ResetMediaAction(this))
                .showDialog();
        return true;
    }

    /**
     * The chooser's answer: camera photo, camera video, or the system chooser.
     */
    public void onPresentMediaResult(boolean onlyImage, boolean onlyVideo, boolean isMultiselect, Integer type, String name) {
                    // Text matching works as in onUploadMediaResult; the gallery item opens the
                    // system picker through dispatchChoosePictureIntent, which sets the action
                    // code.
                    if (TextUtils.equals(name, getString(R.string.capture_image_text))) {
                        //Take Photo by camera
                        tryToCaptureMediaIntent(ACTION_TAKE_PHOTO_B);
                        mUserChooseMediaType = IMAGE_TYPE;
                    } else if (TextUtils.equals(name, getString(R.string.capture_video_text))) {
                        //Capture Video by camera
                        tryToCaptureMediaIntent(ACTION_TAKE_VIDEO);
                        mUserChooseMediaType = VIDEO_TYPE;
                    } else if (TextUtils.equals(name, getString(R.string.get_content_text))) {
                        //Go to image gallery
                        dispatchChoosePictureIntent(onlyImage, onlyVideo, isMultiselect);
                    }
    }

    /**
     * Opens a media source chooser dialog with the content {@link R.array#feedback_capture_array}.
     * See {@link #openMediaSourceChooserDialog(int, Bundle, boolean, OnTakeMediaCallback)}
     *
     * @param takeMediaCallback the take media result call back
     * @return true if the dialog is shown
     */
    public boolean openMediaSourceChooserDialog(@NonNull OnTakeMediaCallback takeMediaCallback) {
        // Uses the feedback_capture_array items, no capture parameters, so both kinds are allowed,
        // and single selection.
        return openMediaSourceChooserDialog(R.array.feedback_capture_array, null, false, takeMediaCallback);
    }

    /** Dismissing a chooser answers the pending WebView callback with nothing. */
    public void resetMedia() {
        resetUploadCallback();
    }

    /**
     * Same effect as resetMedia: answers a pending WebView callback with null and forgets the
     * capture file.
     */
    public void clearMedia() {
        resetUploadCallback();
    }

    /**
     * Answers only one callback per call, the array-style one first; the capture path and Uri are
     * cleared in every case, so a later camera result adds no file.
     */
    private void resetUploadCallback() {
        if (mLollipopUploadCallback != null) {
            mLollipopUploadCallback.onReceiveValue(null);
            mLollipopUploadCallback = null;
        } else if (mKitkatUploadCallback != null) {
            mKitkatUploadCallback.onReceiveValue(null);
            mKitkatUploadCallback = null;
        }
        mPhotoFileProviderPath = null;
        mPhotoFileProviderUri = null;
    }

    /**
     * Receives processing results on the main thread from UploadPhotoToWebTask.onPostExecute.
     */
    public interface OnTakeMediaCallback {
        String P_MEDIA_URI_ITEM_KEY = "p_media_uri_item_key";

        /**
         * Called when the chosen or captured media has been processed.
         *
         * @param bundle the bundle which holds the MediaEntity list under {@link #P_MEDIA_URI_ITEM_KEY}, may be null
         */
        void onReceiveValue(@Nullable Bundle bundle);
    }

    private void dispatchChoosePictureIntent(boolean onlyImage, boolean onlyVideo, boolean isMultiselect) {
        if (null == mAttachActivity) {
            return;
        }
        mUserChooseOrCaptureActionCode = ACTION_CHOOSE_MEDIA;
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);

        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (onlyImage) {
            mUserChooseMediaType = IMAGE_TYPE;
            pickIntent.setType(IMAGE_TYPE);
        } else if (onlyVideo) { //video/mp4
            pickIntent.setType("video/*");
            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{VIDEO_TYPE});
        } else {
            pickIntent.setType(UNKNOWN_TYPE);
            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{IMAGE_TYPE, VIDEO_TYPE});
        }
        // When true the picker may return several items in ClipData, which onActivityResult walks
        // through.
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiselect);

        Intent chooserIntent = Intent.createChooser(pickIntent, mAttachActivity.getString(R.string.choose_picture_tip));

        // Started with ACTION_CHOOSE_MEDIA so that onActivityResult collects the chosen Uris.
        mAttachActivity.startActivityForResult(chooserIntent, ACTION_CHOOSE_MEDIA);
    }

    /**
     * Upload file/ image to  remote server
     *
     * @param remoteUploadUrl The remote address to upload file/ image
     * @param remoteUploadKey The remote upload url key
     * @param fileUri         the uri of the uploaded media
     * @param callback        the call back of uploaded result。
     */
    public void startUpload(@NonNull Uri fileUri, String remoteUploadUrl, String remoteUploadKey, @NonNull MediaUploader.UploadCallback callback) {
        // Creates one MediaUploader per call and enqueues a request for upload preconditions with
        // that uploader as its callback, then stores it by file path. The value passed from
        // isChooseOrCaptureImage reflects the presenter's current action and type, not necessarily
        // this file.
        Map<String, MediaUploader> mediaUploaders = mUploadMediaCallbacks;
        if (mediaUploaders != null && mediaUploaders.containsKey(fileUri.getPath())) {
            String ss = "this is ing , so can't tryStartAutoUpload " + fileUri;
        }
        if (null == mUploadMediaCallbacks) {
            mUploadMediaCallbacks = new HashMap<>();
        }
        MediaUploader uploadCallback = new MediaUploader(fileUri, !isChooseOrCaptureImage(), callback);
        try {
            uploadCallback.callbackUrl = remoteUploadUrl;

            AppRepository.Companion.getMainService().
                    getUploadPreConditionDataCall(ApiCommonManager.getInstance().getUploadPreConditionUrl(),
                            MainService.Companion.getONLY_NET_AND_NO_STORE(), remoteUploadUrl, remoteUploadKey)
                    .enqueue(uploadCallback);
            String debugKey = "startUploadMedia " + uploadCallback.fileUri;
        } catch (Exception e) {
            String debugFault = "startUploadMedia " + uploadCallback.fileUri + " \n is Error: " + e.getMessage();
            Log.e("AppUploadFileHelper", debugFault);
            // If building or enqueuing the request throws, the uploader reports failure itself,
            // yet it is still stored in the map below.
            uploadCallback.reportFailure();
        }
        // HashMap.put replaces any uploader already stored under this path, and the replaced one
        // can no longer be cancelled by onDestroy.
        mUploadMediaCallbacks.put(fileUri.getPath(), uploadCallback);
    }
}
