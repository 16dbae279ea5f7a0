/*
 * Runs the live room's comment network requests in the background and hands each result back as a
 * Bundle. submitTask copies the task id, URL and text into a fresh runner, wraps that runner's
 * call() in a Flowable that runs on the io scheduler and is observed on the Android main thread,
 * and records the subscription and callback in the RequestRegistry under the task id. call() makes
 * a blocking Retrofit request chosen by task id and packs the outcome under fixed keys that
 * CommentPresenter.onComplete reads. A task id is skipped while it still has an entry in the
 * registry.
 */
package app.live;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.UserInfoPrefsProvider;
import app.log2.AppUtils;

import com.sylato.rmt.repository.ApiResponse;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.AuthorModel;
import com.sylato.rmt.repository.LiveCommentDataModel;
import com.sylato.rmt.repository.MainService;
import com.sylato.rmt.repository.SimpleDataModel;

import java.util.concurrent.Callable;

import kotlin.Lazy;
import retrofit2.Response;

/**
 * 评论执行器, 根据ID执行对应评论
 */
public final class CommentTaskRunner implements Callable {
    /**
     * 请求任务注册表
     */
    public RequestRegistry<Bundle> taskRegistry = new RequestRegistry<>();
    /**
     * 请求地址
     */
    public String roomId;
    /**
     * 评论内容
     */
    public String sendContent;
    /**
     * 任务ID
     */
    public String taskId;

    /**
     * 执行评论任务
     */
    public final void submitTask(@NonNull String taskId, @NonNull String roomId, @Nullable String sendContent, @NonNull RequestRegistry.RequestCallback<Bundle> callback) {
        // Parameters are kept in fields; each submitted task runs call() on its own copy of them.
        this.roomId = roomId;
        this.sendContent = sendContent;
        this.taskId = taskId;
        CommentTaskRunner task = new CommentTaskRunner();
        task.roomId = roomId;
        task.sendContent = sendContent;
        task.taskId = taskId;
        RequestRegistry<Bundle> registry = this.taskRegistry;

        // 同一任务未在执行时才提交
        if (!registry.bulletDisposables.containsKey(taskId)) {
            int taskCount = Flowable.bufferSize();
            // fromCallable runs call() on an io thread and results are observed on the main
            // thread, so the blocking execute() inside never runs on the UI thread. doFinally
            // hands the registry and task id to MapRemoveTask when the stream completes, fails or
            // is cancelled.
            Flowable<Object> timer = Flowable.fromCallable(task).doFinally(new MapRemoveTask(registry, taskId)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            SubscribeObserver observer = new SubscribeObserver(registry, callback, taskId);
            // The observer is recorded before subscribing, so a repeat submit with this id is
            // already refused while the request starts.
            registry.bulletDisposables.put(taskId, observer);
            timer.subscribe(observer);
            // The task is kept and the callback recorded only if the container accepted the
            // observer, so a disposed container leaves no registry entry.
            if (registry.disposables.add(observer)) {
                registry.callbacks.put(taskId, callback);
            } else {
                registry.bulletDisposables.remove(taskId, observer);
            }
        }

    }

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Object call() throws Exception {
        String taskId = this.taskId;
        Bundle bundle;
        // Dispatches on the id's hash and then confirms with equals; an unknown id or a hash
        // collision yields Bundle.EMPTY.
        int hashCode = taskId.hashCode();

        switch (hashCode) {
            case 243069583:
                // 获取直播间评论
                if (taskId.equals("*.view.live.vertical-get-pre-comments")) {
                    // This is a blocking call that submitTask keeps off the main thread. An
                    // exception thrown here ends the stream with an error instead of a bundle.
                    Response responseModel = AppRepository.Companion.getMainService().getLiveCommentForJava(this.roomId,
                            MainService.Companion.getONLY_NET_AND_NO_STORE()).execute();
                    if (!(responseModel == null)) {
                        // body直播间评论
                        ApiResponse apiResponse = (ApiResponse) responseModel.body();
                        if (apiResponse != null && ApiResponse.Companion.isSuccess(apiResponse)) {
                            LiveCommentDataModel data = (LiveCommentDataModel) apiResponse.getData();
                            bundle = new Bundle();
                            // 评论数据
                            bundle.putParcelable("p_pre_comments_result_key", data);
                            // 任务ID
                            bundle.putString("s_task_id_key", taskId);
                            break;
                        }
                    }
                }
                // A null response, a null body or an unsuccessful body all give Bundle.EMPTY. That
                // bundle has no task id, so onComplete ignores it.
                bundle = Bundle.EMPTY;
                break;
            case 703709620:
                // 发送评论
                if (taskId.equals("*.view.live.vertical-send-comment")) {
                    Response responseBody = AppRepository.Companion.getMainService().sendLiveCommentForJava(
                            this.roomId, this.sendContent, MainService.Companion.getPRIOR_NET_AND_STORE_HEADERS()).execute();
                    if (responseBody != null) {
                        ApiResponse apiResponse = (ApiResponse) responseBody.body();
                        // For a non-null response the bundle always carries the current user and
                        // the task id, so onComplete always closes the dialog. The fail message or
                        // the comment id is added only when the body warrants it.
                        bundle = new Bundle();

                        try {
                            // 发送评论失败
                            if (apiResponse != null && !ApiResponse.Companion.isSuccess(apiResponse)) {
                                bundle.putString("s_send_comment_fail_msg_key", apiResponse.getMsg());
                            }
                            // 发送评论成功
                            if (apiResponse != null && ApiResponse.Companion.isSuccess(apiResponse) && apiResponse.getData() != null) {
                                bundle.putString("s_send_comment_success_id_key", ((SimpleDataModel) apiResponse.getData()).getCommentId());
                            }
                        } catch (Exception e) {
                            // An error while reading the body only skips those keys; the user data
                            // and task id are still added.
                            e.printStackTrace();
                        }
                        // 请求对应用户数据
                        Lazy preferencesHolder = (Lazy) AppUtils.lazy(UserInfoPrefsProvider.INSTANCE);
                        Object object;

                        // 用户id
                        object = preferencesHolder.getValue();
                        String userKey = ((SharedPreferences) object).getString("u_id_key", (String) null);

                        // 用户昵称
                        object = preferencesHolder.getValue();
                        String nickname = ((SharedPreferences) object).getString("nickname_key", (String) null);

                        // 用户头像
                        object = preferencesHolder.getValue();
                        String iconKey = ((SharedPreferences) object).getString("icon_key", (String) null);
                        // 用户信息数据
                        AuthorModel author = new AuthorModel(userKey, nickname, iconKey, (String) null);
                        bundle.putParcelable("p_cur_user_obj_key", author);
                        bundle.putString("s_task_id_key", taskId);
                        break;
                    }
                }
                // A null response or a mismatched id falls through to an empty bundle.
                bundle = Bundle.EMPTY;
                break;
            default:
                bundle = Bundle.EMPTY;
        }
        // 发送评论返回的包给来源端
        return bundle;
    }
}
