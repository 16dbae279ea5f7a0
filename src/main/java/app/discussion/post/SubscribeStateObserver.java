/*
 * Handles the response of a join or quit request for the whole discussion. Success is marked by
 * b_response_state_key. On success it updates the subscribed flag in the intro LiveData, shows a
 * joined or exited toast, and posts a ChangeSubscribe event on the global subscribe bus. On
 * failure it only logs an error.
 */
package app.discussion.post;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.comment.ui.NewsDetailViewModelDelegate;
import app.log2.AppUtils;
import com.szpmc.rmt.R;
import com.sylato.rmt.discussion.DiscussionPostListViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 订阅/退出圈子订阅 后的状态返回，成功才有相应的操作
 */
public final class SubscribeStateObserver implements Observer {

    public final DiscussionPostItemHelper helper;
    /**
     * The requested state: true for joining, false for quitting. It picks both the toast text and
     * the value stored in the intro Bundle.
     */
    public final boolean subscribed;

    @Override
    public final void onChanged(Object bundle) {
        DiscussionPostItemHelper helper = this.helper;
        boolean subscribed = this.subscribed;
        Bundle bundle1 = (Bundle) bundle;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullExpressionValue(bundle1, "it");
        Intrinsics.checkNotNullParameter(bundle1, "data");
        Unit result;
        // A missing key reads as false, so only an explicit true counts as success.
        Bundle data2 = (!bundle1.getBoolean("b_response_state_key", false) ? null : bundle1);
        if (data2 == null) {
            result = null;
        } else {
            DiscussionPostListViewModel discussionViewModel = helper.getDiscussionViewModel();
            Bundle introData = discussionViewModel.introLiveData.getValue();
            // If intro data has not loaded yet, nothing is updated here, but the toast and the
            // broadcast still run.
            if (introData != null) {
                introData.putBoolean("b_has_subscribed_btn_key", subscribed);
                // postValue re-emits the same mutated Bundle so that intro observers run again. It
                // is delivered later on the main thread, not inline.
                discussionViewModel.introLiveData.postValue(introData);
            }
            app.toast.ToastFactory.makeText(helper.getActivityContext(),
                    subscribed ? R.string.discussion_joined_tips : R.string.discussion_exit_tips, Toast.LENGTH_SHORT)
                    .show();
            // 订阅/退出圈子 全局广播
            NewsDetailViewModelDelegate.ChangeKind kind = NewsDetailViewModelDelegate.ChangeKind.ChangeSubscribe;
            app.event.EventReceiver<Object> bus = common.bus.EventBus.get("s_global_subscribe_event_key");
            Bundle params1 = new Bundle();
            // Receivers of the global event get only the ChangeKind name under its simple class
            // name, with no discussion data.
            params1.putString(Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class).getSimpleName(), kind.name());
            AppUtils.logDebug(null,
                    "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(NewsDetailViewModelDelegate.ChangeKind.class)
                            .getSimpleName() + " - value: " + kind.name(), 1);
            AppUtils.logDebug(null, "ViewEventExtension -> to receiverUi identity " + "s_global_subscribe_event_key"
                    + ' ', 1);
            // result is set on the success path, so only a null result, meaning the failure path,
            // reaches the error log below.
            result = Unit.INSTANCE;
            bus.post(params1);
        }

        if (result == null) {
            // 记录失败
            AppUtils.logError(null, "doDiscussionSubscribe: sendSubscription failed", null, 5);
        }
    }

    public SubscribeStateObserver(DiscussionPostItemHelper helper, boolean subscribed) {
        this.helper = helper;
        this.subscribed = subscribed;
    }
}
