/*
 * Reacts to each new video-flow response bundle for its fragment. It turns off the swipe-refresh
 * spinner, then posts a FinishLoadNext event carrying the response to the fragment's UI event
 * receiver. Only after that does it hand the same response to BundleUtils.handleResponseData,
 * together with a VideoFlowLoadCallback and a LoadingTipAction. Because the event goes out first,
 * UI receivers hear that loading finished before the response itself is processed.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.EventLogger;
import app.event.EventReceiver;
import app.extension.view.core.bundle.BundleUtils;
import app.log2.AppUtils;
import common.bus.EventBus;

import com.sylato.rmt.databinding.FragmentBaseListBinding;
import com.sylato.rmt.detail.flow.VideoFlowFragment;

public final class VideoFlowLoadObserver implements Observer {
    public final VideoFlowFragment fragment;

    public VideoFlowLoadObserver(VideoFlowFragment videoFlowFragment) {
        this.fragment = videoFlowFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoFlowFragment videoFlowFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        VideoFlowFragment.Companion companion = VideoFlowFragment.Companion;
        // Throws if the captured fragment is null, so every later step can use it directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFlowFragment, "this$0");
        AppUtils.log((String) null, "VideoFlowFragment in getVideoFlowData observe", 1);
        FragmentBaseListBinding fragmentBaseListBinding = videoFlowFragment.getBinding();
        SwipeRefreshLayout swipeRefreshLayout;
        // A null binding means there is no list view to update, so the spinner step is skipped
        // instead of failing.
        if (fragmentBaseListBinding == null) {
            swipeRefreshLayout = null;
        } else {
            swipeRefreshLayout = fragmentBaseListBinding.swipeRefresh;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        String identityValue = videoFlowFragment.getIdentityValue();
        FlowEventType flowEventType = FlowEventType.FinishLoadNext;
        EventReceiver<Object> eventReceiverUi = EventBus.getReceiverUi(identityValue);
        Bundle bundle2 = new Bundle();
        // The key is FlowEventType's simple class name and the value is the constant's name, so
        // receivers read the event type as a string. Response entries are merged in afterwards,
        // and a response key equal to that class name would overwrite the event value.
        bundle2.putString(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FlowEventType.class).getSimpleName(), flowEventType.name());
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        AppUtils.log((String) null, "ViewEventExtension -> postEvent key: " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FlowEventType.class).getSimpleName() + " - value: " + flowEventType.name(), 1);
        EventLogger.appendLogAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(identityValue), ' ', null, 1, eventReceiverUi, bundle2);
        // A null response is tolerated by the merge above but rejected here, after the event has
        // already been posted.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bundle, "responseData");
        // VideoFlowLoadCallback gets both the response and the fragment, while LoadingTipAction
        // gets only the fragment.
        BundleUtils.handleResponseData(bundle, new VideoFlowLoadCallback(bundle, videoFlowFragment), new LoadingTipAction(videoFlowFragment), null, 4);
    }
}
