/*
 * Uploads a local video file to an OSS bucket with temporary STS credentials and turns the outcome
 * into an UploadResult. UploadTask.call does the work on a worker thread: it checks connectivity,
 * waits for a 500 ms delay whose finish wakes it, builds an OSS client from the request's config,
 * puts the file under a new object name and derives its public URL. Per-key listeners come from
 * listeners and are wrapped in a ListenerHolder so a cancel can detach them. Result codes in this
 * file: 1 success, 0 progress, 2 when the wait ends without completion, -1 cancelled or offline,
 * -2 error.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sylato.rmt.upload.AliYunOssConfigResult;
import com.sylato.rmt.utils.MD5Utils;

import app.logging.EventLogger;
import app.log2.AppUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

public final class OssUploader {
    @Nullable
    public AsyncTaskManager<UploadResult> taskManager = null;

    /**
     * Reposts each result to the main looper, so the wrapped listener always runs on the main
     * thread, whatever thread reports. The null check runs when the post runs, so clearing
     * listener afterwards drops results still queued.
     */
    public static class MainThreadListener implements Listener {

        public Listener listener;

        public MainThreadListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(@NonNull final UploadResult uploadResult) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (MainThreadListener.this.listener != null) {
                        MainThreadListener.this.listener.onResult(uploadResult);
                    }
                }
            });
        }
    }

    public interface Listener {
        void onResult(@NonNull UploadResult uploadResult);
    }

    /**
     * Holds the listener of one upload; cancelling detaches it (listener = null) so later results
     * and progress go nowhere.
     */
    public static class ListenerHolder implements Marker, Listener {
        @Nullable
        public Listener listener;

        public ListenerHolder(@Nullable Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(@NonNull UploadResult uploadResult) {
            Listener current = this.listener;
            if (current != null) {
                current.onResult(uploadResult);
            }
        }

        /** An endpoint or base URL without its trailing slashes, with https:// when it has no scheme. */
        @NonNull
        public static String normalizeUrl(@Nullable String url) {
            String value = url == null ? "" : url.trim();
            while (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!value.isEmpty() && !value.startsWith("http://") && !value.startsWith("https://")) {
                value = "https://" + value;
            }
            return value;
        }
    }

    /**
     * Of the constructor's arguments only key, videoPath and the OSS config are stored. file is
     * set later by UploadTask.call from videoPath.
     */
    public static class UploadRequest {
        @Nullable
        public AliYunOssConfigResult ossConfig = null;
        @NonNull
        public final String key;
        @NonNull
        public final String videoPath;
        @Nullable
        public File file = null;

        public UploadRequest(@NonNull String key, @NonNull String videoPath, @Nullable String optionalText, @Nullable String optionalName, @Nullable String optionalTag, int optionalType, @Nullable File optionalFile, @Nullable AliYunOssConfigResult aliYunOssConfigResult) {
            this.key = key;
            this.videoPath = videoPath;
            this.ossConfig = aliYunOssConfigResult;
        }
    }

    /**
     * Only code is set by the constructors. url and objectKey are filled in by UploadTask.call
     * after a successful put.
     */
    public static class UploadResult {

        public final int code;
        @Nullable
        public String url = null;

        public String objectKey;

        public UploadResult(@NonNull String key, int code, @Nullable String detail, int progress) {
            this.code = code;
        }

        public UploadResult(@NonNull String key, int code, @Nullable String detail) {
            this.code = code;
        }

        /**
         * Also used when the network or the OSS config is absent.
         */
        public static UploadResult cancelled(@NonNull String key) {
            return new UploadResult(key, -1, null);
        }

        public static UploadResult error(@NonNull String key) {
            return new UploadResult(key, -2, null);
        }
    }

    /**
     * Callable run on a worker thread. It also acts as the Signal that NotifyWaiterAction casts
     * back to wake it. It holds the application context rather than the caller's, so no Activity
     * is retained by the task.
     */
    public class UploadTask extends LockHolder implements Callable, Scheduler.Signal {
        public boolean completed = false;
        @Nullable
        public Marker holder;
        @NonNull
        public final Context context;
        @NonNull
        public final UploadRequest request;

        public UploadTask(@NonNull UploadRequest uploadRequest, @NonNull Context context) {
            this.request = uploadRequest;
            this.context = context.getApplicationContext();
        }

        @Override
        @WorkerThread
        @NonNull
        public Object call() throws Exception {
            UploadResult uploadResult;
            String path = this.request.videoPath;
            File file = new File(path);
            this.request.file = file;
            // Offline returns -1 at once, before any delay or client is built.
            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                uploadResult = UploadResult.cancelled(this.request.key);
            } else {
                Scheduler instance = Scheduler.SchedulerHolder.instance;
                DelayAction delayAction = new DelayAction(instance);
                Completable delayTask = Completable.fromAction(delayAction);
                // doFinally runs NotifyWaiterAction once the sleep ends, by completion or by
                // error. That action sets completed and wakes this thread.
                Completable notifyingTask = delayTask.doFinally(new NotifyWaiterAction(instance, this));
                io.reactivex.Scheduler observeScheduler = AndroidSchedulers.mainThread();
                LooperObserver looperObserver = new LooperObserver(instance);
                try {
                    // Subscribing returns at once, with the delay scheduled on the main-thread
                    // scheduler. The wait below is what orders the upload after it.
                    notifyingTask.subscribeOn(observeScheduler).subscribe(looperObserver);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable throwable) {
                    Exceptions.throwIfFatal(throwable);
                    RxJavaPlugins.onError(throwable);
                    NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    nullPointerException.initCause(throwable);
                    throw nullPointerException;
                }
                // Blocks until the delayed action has notified this task.
                synchronized (this.lock) {
                    this.lock.wait();
                }
                // completed is false only if the wait returned without NotifyWaiterAction having
                // run; that case yields code 2 with no upload.
                if (!this.completed) {
                    String key = this.request.key;
                    uploadResult = new UploadResult(key, 2, null);
                } else {
                    // The listener registered under the request key is wrapped and kept in holder,
                    // so ResultForwarder.onCancel can detach it during the upload.
                    ListenerHolder listenerHolder = new ListenerHolder(OssUploader.this.listeners.get(this.request.key));
                    this.holder = listenerHolder;
                    UploadRequest uploadRequest = this.request;
                    Context appContext = this.context;
                    AliYunOssConfigResult ossConfig = uploadRequest.ossConfig;
                    // Without an OSS config the result is -1 and no URL is derived.
                    if (ossConfig == null) {
                        uploadResult = UploadResult.cancelled(uploadRequest.key);
                    } else {
                        String bucketName = ossConfig.getBucketName();
                        ossConfig.getAccessKeyId();
                        ossConfig.getAccessKeySecret();
                        ossConfig.getSecurityToken();
                        ossConfig.getExpiration();
                        String endpoint = ossConfig.getEndpoint();
                        String accessKeyId = ossConfig.getAccessKeyId();
                        String accessKeySecret = ossConfig.getAccessKeySecret();
                        String securityToken = ossConfig.getSecurityToken();
                        // The STS key id, secret and security token from the config sign each
                        // request this client sends.
                        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId,
                                accessKeySecret, securityToken);
                        ClientConfiguration configuration = new ClientConfiguration();
                        // 15 s connection and socket timeouts, up to 5 concurrent requests and 2
                        // error retries. Retries are counted by RetryCounter.
                        configuration.setConnectionTimeout(15000);
                        configuration.setSocketTimeout(15000);
                        configuration.setMaxConcurrentRequest(5);
                        configuration.setMaxErrorRetry(2);
                        OSS oss = new OSSClient(appContext, ListenerHolder.normalizeUrl(endpoint), provider, configuration);
                        String endpointDir = ossConfig.getEndpointDir();
                        Listener listener = listenerHolder.listener;
                        File uploadFile = uploadRequest.file;
                        String videoPath = uploadRequest.videoPath;
                        String message = "ZkOSSPutObjectExecutor uploadFile: " + uploadFile + " videoPath: " + videoPath;
                        // Both a non-empty path and the File are required; otherwise the result is
                        // -2 and no request is made.
                        if (!TextUtils.isEmpty(videoPath) && uploadFile != null) {
                            int lastIndexOf = videoPath.lastIndexOf(".");
                            // MD5Utils hashes the path plus the current millis, so repeated
                            // uploads of one file get distinct names. The path's extension is then
                            // appended. Example: "/sdcard/a.mp4" gives the hash followed by
                            // ".mp4". A path with no dot keeps the bare hash.
                            String objectName = MD5Utils.INSTANCE.encodeBy16BitMD5(EventLogger.newBuilder(videoPath)
                                    .append(System.currentTimeMillis()).toString());
                            if (lastIndexOf != -1 && lastIndexOf < videoPath.length()) {
                                objectName = EventLogger.newBuilder(objectName)
                                        .append(videoPath.substring(lastIndexOf, videoPath.length())).toString();
                            }
                            // The object key is endpointDir joined with the object name by
                            // EventLogger.concat. The request asks for a CRC64 check and must be
                            // signed.
                            PutObjectRequest putRequest = new PutObjectRequest(bucketName,
                                    EventLogger.concat(endpointDir, objectName), uploadFile.toString());
                            putRequest.setCRC64(OSSRequest.CRC64Config.YES);
                            putRequest.setIsAuthorizationRequired(true);
                            putRequest.setProgressCallback(new ProgressReporter(listener, uploadRequest));
                            putRequest.setRetryCallback(new RetryCounter());
                            OSSResult result;
                            try {
                                // asyncPutObject starts the upload and getResult blocks this
                                // worker until it ends. Service and client failures are printed
                                // and leave result null, which becomes -2.
                                result = (PutObjectResult) oss.asyncPutObject(putRequest, new OssUploadCallback()).getResult();
                            } catch (ServiceException e) {
                                e.getErrorCode();
                                e.printStackTrace();
                                result = null;
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                result = null;
                            }
                            if (result != null) {
                                String resultMessage = "ZkOSSPutObjectExecutor ----> " + result;
                                // Only status 200 counts as success (code 1), and only then is
                                // objectName recorded for the URL.
                                if (result.getStatusCode() == 200) {
                                    uploadResult = new UploadResult(uploadRequest.key, 1, null);
                                    uploadResult.objectKey = objectName;
                                } else {
                                    uploadResult = UploadResult.error(uploadRequest.key);
                                }
                            } else {
                                uploadResult = UploadResult.error(uploadRequest.key);
                            }
                        } else {
                            uploadResult = UploadResult.error(uploadRequest.key);
                        }
                        String objectKey = uploadResult.objectKey;
                        String baseUrl = ossConfig.getBaseUrl();
                        if (!TextUtils.isEmpty(objectKey)) {
                            uploadResult.url = ListenerHolder.normalizeUrl(baseUrl) + "/" + endpointDir + objectKey;
                        }
                    }
                }
            }
            return uploadResult;
        }
    }

    /**
     * Read by call for each task's key, so it must be set before any task runs.
     */
    public Map<String, ListenerHolder> listeners;
}
