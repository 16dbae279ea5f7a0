/*
 * Coordinates periodic loading of live-room data. startPolling starts at most one interval per
 * task id, and each tick runs BulletDataLoader, which submits a TaskFetcher to taskManager.
 * TaskFetcher makes the blocking network call, packs the result into a Bundle and caches the next
 * bullet page URL. BulletLoadCallback then passes the Bundle to dispatchResult, which adds the
 * task and presenter ids and posts it on the default EventBus.
 */
package app.live;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylato.rmt.repository.ApiInfoModel;
import com.sylato.rmt.repository.ApiResponse;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.LiveCommentDataModel;
import com.sylato.rmt.repository.LiveDetailInfoModel;
import com.sylato.rmt.repository.MainService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.upload.AsyncTaskManager;

public final class LiveTaskManager {
    /**
     * Guards pendingRequests in startPolling and makes dispatchResult build and post one event at
     * a time.
     */
    public final Object lock = new Object();

    @NonNull
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs the TaskFetcher work that BulletDataLoader submits under each task id.
     */
    public final AsyncTaskManager<Bundle> taskManager = new AsyncTaskManager<>();
    @NonNull
    public final Map<String, Disposable> pendingRequests = new HashMap<>();
    /**
     * Next bullet page URL per task id. TaskFetcher writes it on a worker thread and
     * BulletDataLoader reads it on the main thread, so the map is concurrent.
     */
    public final Map<String, String> urlCache = new ConcurrentHashMap<>();
    /**
     * Copied into every dispatched Bundle under s_presenter_id_key.
     */
    @NonNull
    public final String presenterId;

    public interface TaskListener {
    }

    public LiveTaskManager(@NonNull String str) {
        this.presenterId = str;
    }

    public static void dispatchResult(LiveTaskManager liveTaskManager, String taskId, Bundle bundle) {
        synchronized (liveTaskManager.lock) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("s_task_id_key", taskId);
            bundle2.putString("s_presenter_id_key", liveTaskManager.presenterId);
            // taskType here is 0 for the shops id, 1 for the status id and -1 otherwise.
            // TaskFetcher numbers the same two ids the other way round.
            int taskType = -1;
            int hashCode = taskId.hashCode();
            if (hashCode != -1940556573) {
                if (hashCode == -17042420) {
                    if (taskId.equals("*.view.live.vertical-status")) {
                        taskType = 1;
                    }
                }
            } else if (taskId.equals("*.view.live.vertical-shops")) {
                taskType = 0;
            }
            switch (taskType) {
                case 0:
                    // Shop results carry no data; the event holds only the two ids.
                    break;
                case 1:
                    // Status results are copied into the event in full.
                    bundle2.putAll(bundle);
                    break;
                default:
                    // Bullet data is merged only when present. BulletLoadCallback.onError passes
                    // null, so the event then holds just the ids.
                    if (isBulletTask(taskId) && bundle != null) {
                        bundle2.putAll(bundle);
                        break;
                    }
                    break;
            }
            EventBus b = EventBus.getDefault();
            ArgsHolder argsHolder = new ArgsHolder(bundle2);
            // Posted while holding lock, so subscribers using EventBus's default posting thread
            // mode run on this thread, inside the lock.
            b.post(argsHolder);
        }
    }

    /**
     * Builds an id that isBulletTask recognises; a null argument yields the suffix "null".
     */
    public static String bulletTaskId(@Nullable String str) {
        return "*.view.live.vertical-bullet:" + str;
    }

    public static boolean isBulletTask(@Nullable String str) {
        return str != null && str.startsWith("*.view.live.vertical-bullet:");
    }

    /**
     * Does nothing when the URL is invalid, the interval is under one second, or polling for
     * taskId is already registered. The first tick fires at once, with initial delay 0, and later
     * ones every intervalSeconds.
     */
    public void startPolling(@Nullable String str, int intervalSeconds, @NonNull String taskId) {
        if (URLUtil.isValidUrl(str) && intervalSeconds >= 1) {
            try {
                synchronized (this.lock) {
                    if (this.pendingRequests.containsKey(taskId)) {
                        return;
                    }
                    // Ticks arrive on the main thread, where BulletDataLoader only submits work.
                    // The network call itself runs in TaskFetcher.
                    Disposable pollingTask = Flowable.interval(0L, intervalSeconds, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BulletDataLoader(this, taskId, str));
                    this.pendingRequests.put(taskId, pollingTask);
                    // Also added to disposables, so disposing that composite stops every poll at
                    // once.
                    this.disposables.add(pollingTask);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Blocking fetch run by taskManager. It always returns a Bundle, which stays empty for ids it
     * does not handle.
     */
    public class TaskFetcher implements Callable {

        public final String url;
        @NonNull
        public final String taskId;

        public TaskFetcher(String str, String str2, BulletLoadCallback callback) {
            this.url = str;
            this.taskId = str2;
        }


        @Override
        public Object call() throws Exception {
            ApiResponse<LiveDetailInfoModel> detailInfoApiResponse = null;

            Bundle bundle = new Bundle();

            // taskType here is 0 for status and 1 for shops. Value 1 has no case, so a shops id
            // falls to default, fails isBulletTask and returns an empty Bundle.
            int hashCode = taskId.hashCode();
            int taskType = -1;
            if (hashCode != -1940556573) {
                if (hashCode == -17042420) {
                    if (taskId.equals("*.view.live.vertical-status")) {
                        taskType = 0;
                    }
                }
            } else if (taskId.equals("*.view.live.vertical-shops")) {
                taskType = 1;
            }
            boolean success;

            ApiResponse<LiveCommentDataModel> bulletListApiResponse = null;

            switch (taskType) {
                case 0:
                    // A failed call is printed and leaves the response null before the success
                    // check.
                    try {
                        detailInfoApiResponse = AppRepository.Companion.getMainService()
                                .getLiveStatusForJava(
                                        this.url,
                                        MainService.Companion.getPRIOR_NET_AND_STORE_HEADERS()).execute().body();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (ApiResponse.Companion.isSuccess(detailInfoApiResponse)) {
                        bundle.putParcelable("p_status_result_key", detailInfoApiResponse.getData());
                    }
                    break;
                default:
                    if (LiveTaskManager.isBulletTask(taskId)) {
                        try {
                            bulletListApiResponse = AppRepository.Companion.getMainService()
                                    .getLiveCommentForJava(
                                            this.url,
                                            MainService.Companion.getPRIOR_NET_AND_STORE_HEADERS())
                                    .execute().body();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // Unlike status results, bullet results always carry
                        // b_task_success_flag_key, so subscribers can tell a failed fetch from a
                        // successful one without data.
                        success = ApiResponse.Companion.isSuccess(bulletListApiResponse);
                        if (success) {
                            LiveCommentDataModel result = bulletListApiResponse.getData();
                            if (result != null) {
                                ApiInfoModel info = result.getInfo();
                                if (info != null) {
                                    // The next poll for this task continues from this URL. The
                                    // page data is put in the Bundle only when info is present.
                                    LiveTaskManager.this.urlCache.put(this.taskId, info.getNextUrl());
                                    bundle.putParcelable("p_comment_url_info_obj_key", info);
                                    bundle.putParcelable("p_bullet_list_result_key", result);
                                }
                            }
                        }
                        bundle.putBoolean("b_task_success_flag_key", success);
                        break;
                    }
                    break;
            }
            return bundle;
        }


    }
}
