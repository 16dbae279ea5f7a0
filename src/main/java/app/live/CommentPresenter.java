/*
 * Drives the live room's bullet-comment list: it loads earlier comments page by page, sends the
 * viewer's own comments and pushes both into the LiveBulletEmitter. Requests go through one
 * CommentTaskRunner with this presenter as the callback, and onComplete and onError tell the
 * results apart by task id. Sending starts in openCommentDialog, whose SendCommentCallback submits
 * the send task. Scroll-end events from the emitter's GoToOverListener either resume auto scroll
 * or ask for the next page, depending on which end holds the newest items. The next-page URL for
 * each room is kept in the repository's extras map.
 */
package app.live;

import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.szpmc.rmt.R;
import com.sylato.rmt.detail.AppCommentDialog;
import com.sylato.rmt.live.LiveBulletScreenViewHolder;
import com.sylato.rmt.repository.ApiInfoModel;
import com.sylato.rmt.repository.AuthorModel;
import com.sylato.rmt.repository.LiveCommentDataModel;
import com.sylato.rmt.ui.common.GoToOverListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CommentPresenter implements RequestRegistry.RequestCallback, GoToOverListener.OnOverListener {
    @NonNull
    public final LiveBulletEmitter view;
    @NonNull
    public final LiveRoomState repository;
    @NonNull
    public final CommentTaskRunner requestRunner;

    @NonNull
    public final String roomId;

    /**
     * The open comment dialog, or null when none is shown; openCommentDialog sets it and
     * dismissCommentDialog clears it.
     */
    @Nullable
    public AppCommentDialog commentDialog = null;
    /**
     * Text of the comment being sent. SendCommentCallback sets it before submitting, and
     * onComplete clears it only when the server returns a comment id, so the text of a failed send
     * prefills the next dialog.
     */
    public String draftText;

    /**
     * When this holds a valid URL, SendCommentCallback posts to it instead of the comment URL from
     * the live data config.
     */
    @Nullable
    public String commentUrl;

    /**
     * Blocks a second send while one is in flight; SendCommentCallback sets it and
     * dismissCommentDialog resets it on both success and error.
     */
    public boolean sending = false;

    /**
     * Run, if set, each time the user reaches the newest end and auto scroll resumes.
     */
    @Nullable
    public Runnable pendingAction = null;

    @Override
    public void onStart(@NonNull String taskId) {
        // clearAll calls this for each cancelled task that had a callback, so cancelling closes
        // any open dialog and ends the sending state.
        this.dismissCommentDialog();
    }

    public CommentPresenter(@NonNull LiveBulletEmitter view, @NonNull LiveRoomState repository, @NonNull String roomId) {
        this.view = view;
        // Registering here routes scroll-end events to onScrollToTop and onScrollToBottom; without
        // a scroll listener, scrolling triggers no paging.
        GoToOverListener scrollListener = view.scrollListener;
        if (scrollListener != null) {
            scrollListener.setOnOverListener(this);
        }

        this.repository = repository;
        this.requestRunner = new CommentTaskRunner();
        this.roomId = roomId;
    }

    public final void dismissCommentDialog() {
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }

        // sending is cleared even when no dialog is open, so the error path can unlock sending
        // again.
        this.sending = false;
    }

    public final void requestPreComments() {
        String url = null;
        // A page is loaded only while auto scroll is off. The URL is the room's entry in extras:
        // onComplete replaces it with each page's pre URL, or with an empty string once a page
        // comes back empty, which isValidUrl rejects, and that ends the paging.
        if (!view.autoScroll.get()) {
            LiveRoomState state = this.repository;
            String room = this.roomId;
            Map<String, String> extras = state.extras;
            // 根据直播间ID获取直播间信息 (roomId对应api)
            if (extras != null) {
                url = extras.get(room);
            }

            if (URLUtil.isValidUrl(url)) {
                // The runner drops this while a pre-comments task is still registered, so repeated
                // scroll events start a single request.
                this.requestRunner.submitTask("*.view.live.vertical-get-pre-comments", url, null, this);
            }
        }

    }

    /**
     * 取消并清除全部任务, 关闭评论弹窗
     */
    public void clearAll() {
        RequestRegistry<Bundle> registry = this.requestRunner.taskRegistry;
        // For each non-empty key, the task's disposable and callback are taken out of the registry
        // and the callback is told through onStart; for this presenter that closes the comment
        // dialog.
        for (Iterator iterator = registry.bulletDisposables.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry == null) {
                continue;
            }
            String key = (String) entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Disposable disposable = (Disposable) registry.bulletDisposables.remove(key);
            if (disposable != null) {
                registry.disposables.remove(disposable);
            }
            RequestRegistry.RequestCallback callback = (RequestRegistry.RequestCallback) registry.callbacks.remove(key);
            if (callback != null) {
                callback.onStart(key);
            }
        }
        // After the loop the map and the container are emptied and the container is disposed,
        // which ends any subscriptions still held in it.
        registry.bulletDisposables.clear();
        registry.disposables.clear();
        registry.disposables.dispose();
        this.dismissCommentDialog();
    }

    public void openCommentDialog() {
        Context context = view.getContext();
        // Without a context no dialog is shown and commentDialog keeps its previous value.
        if (context == null) {
            return;
        }

        final String draft = this.draftText;
        SendCommentCallback callback = new SendCommentCallback(this);
        // `Comment` 弹窗
        this.commentDialog = new AppCommentDialog(
                context,
                draft,
                null,
                AppCommentDialog.DEFAULT_VALUE,
                null,
                // 发送评论点击按钮文字事件
                callback);
        this.commentDialog.show();
    }

    @Override
    public void onComplete(@Nullable Object result) {
        String preUrl = null;

        Bundle bundle = (Bundle) result;
        // Bundles without a task id, such as the empty bundle CommentTaskRunner returns after a
        // failed request, are ignored.
        if (bundle != null) {
            // 获取任务ID
            String taskId = bundle.getString("s_task_id_key");
            if (taskId != null) {
                "*.view.live.vertical-send-comment".equals(taskId);

                boolean isPreComments = taskId.equals("*.view.live.vertical-get-pre-comments");
                if (!isPreComments) {
                    if (taskId.equals("*.view.live.vertical-send-comment")) {
                        // Dismissing first also resets sending, so the user can send again
                        // whatever the outcome.
                        this.dismissCommentDialog();
                        AuthorModel author = bundle.getParcelable("p_cur_user_obj_key");
                        String name;
                        if (author != null && author.getName() != null) {
                            name = author.getName();
                        } else {
                            name = "";
                        }

                        // The bullet text combines the sender's name with draftText, so draftText
                        // must still hold the sent text at this point; it is cleared only below.
                        CharSequence text = LiveRoomState.buildAuthorText(name, this.draftText, 1, null);
                        String commentId = bundle.getString("s_send_comment_success_id_key");
                        // Only a returned comment id counts as success. Without one, nothing is
                        // added to the list and the draft is kept.
                        if (commentId != null) {
                            String icon;
                            if (author != null) {
                                // 用户头像
                                icon = author.getIcon();
                            } else {
                                icon = null;
                            }
                            LiveBulletScreenViewHolder.BulletItem item = new LiveBulletScreenViewHolder.BulletItem(1, text, commentId, icon, null);
                            // 显示在屏幕上
                            LiveBulletEmitter emitter = this.view;
                            synchronized (emitter.lock) {
                                emitter.adapter.append(item);
                                // Scrolls to the last index after the append; for example, 5 items
                                // scroll to position 4. Holding the emitter's lock keeps the
                                // append and the count together for other writers that use the
                                // same lock.
                                emitter.recyclerView.scrollToPosition(emitter.adapter.getItemCount() - 1);
                            }
                            // 添加到过滤ID集合
                            this.view.filteredIds.add(commentId);
                            // 重置草稿标记
                            this.draftText = null;
                        }

                        Context context = view.getContext();
                        String failMessage = bundle.getString("s_send_comment_fail_msg_key");
                        // A server failure message is shown even though the dialog is already
                        // closed; blank messages are skipped.
                        if (failMessage != null && !failMessage.trim().isEmpty() && context != null) {
                            app.toast.ToastFactory.createToast(context, failMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // 评论数据(根据直播间获取)
                    LiveCommentDataModel comments = bundle.getParcelable("p_pre_comments_result_key");
                    ArrayList<LiveBulletScreenViewHolder.BulletItem> bulletArray = LiveRoomState.buildBulletItems(comments, roomId, false);
                    if (comments != null) {
                        ApiInfoModel info = comments.getInfo();
                        if (info != null) {
                            preUrl = info.getPreUrl();
                        }
                    }

                    if (bulletArray != null) {
                        // 评论列表为空
                        if (bulletArray.isEmpty()) {
                            LiveRoomState state = repository;
                            String roomId = this.roomId;
                            Map<String, String> map = state.extras;
                            if (map != null) {
                                map.put(roomId, "");
                            }
                        } else {
                            bulletArray.size();
                            // 添加评论, 跳过自己已发送显示过的
                            LiveBulletEmitter emitter = this.view;
                            // Walks the page from its end, so the queue holds items in reverse
                            // page order: a page [a, b, c] becomes c, b, a. An item whose tag is
                            // in filteredIds is dropped and its id removed, so each own comment is
                            // filtered once.
                            ListIterator<LiveBulletScreenViewHolder.BulletItem> iterator = bulletArray.listIterator(bulletArray.size());
                            ConcurrentLinkedQueue<LiveBulletScreenViewHolder.BulletItem> queue = new ConcurrentLinkedQueue<>();
                            while (iterator.hasPrevious()) {
                                LiveBulletScreenViewHolder.BulletItem item = iterator.previous();
                                if (emitter.filteredIds.remove(item.tag)) {
                                    new StringBuilder("LiveBulletEmitter addBulletsData filter : ").append((Object) item.text)
                                            .toString();
                                    continue;
                                }
                                queue.add(item);
                            }
                            synchronized (emitter.lock) {
                                // With stack from end, the newest items sit at the bottom and
                                // older pages go above them, hence the prepend; otherwise older
                                // pages are added below.
                                if (emitter.isStackFromEnd()) {
                                    emitter.adapter.prependAll(queue);
                                } else {
                                    emitter.adapter.appendAll(queue);
                                }
                            }
                            // The next-page URL is stored only after a non-empty page.
                            this.repository.putExtra(this.roomId, preUrl);
                        }
                    }
                }
            }
        }
    }

    // 给出任务ID, 进行错误处理
    @Override
    public void onError(@NonNull String taskId) {
        int state;
        // The switch on hashCode falls through when a hash matches but the string differs, and
        // ends in default with state -1.
        switch (taskId.hashCode()) {
            case 243069583:
                if (taskId.equals("*.view.live.vertical-get-pre-comments")) {
                    state = 1;
                    break;
                }
            case 703709620:
                if (taskId.equals("*.view.live.vertical-send-comment")) {
                    state = 0;
                    break;
                }
            default:
                state = -1;
                break;
        }

        // A failed send closes the dialog, which also resets sending, and shows a toast. A failed
        // pre-comments request changes nothing, so the same URL is tried again at the next scroll
        // to the end.
        if (state == 0) {
            this.dismissCommentDialog();
            Context context = view.getContext();
            if (context != null) {
                app.toast.ToastFactory.makeText(context, R.string.live_send_comment_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 滑动到最底部
    @Override
    public void onScrollToBottom() {
        // With stack from end, the bottom is the newest end: reaching it resumes auto scroll and
        // runs pendingAction, while reaching the top asks for older comments. onScrollToTop swaps
        // these roles.
        if (view.isStackFromEnd()) {
            view.resumeAutoScroll();
            if (pendingAction != null) {
                pendingAction.run();
            }
        } else {
            requestPreComments();
        }
    }

    // 滑动到最上方
    @Override
    public void onScrollToTop() {
        if (view.isStackFromEnd()) {
            requestPreComments();
        } else {
            view.resumeAutoScroll();
            if (pendingAction != null) {
                pendingAction.run();
            }
        }
    }
}
