/*
 * Turns a pull-to-refresh gesture on the video-flow list into a reload by calling the fragment's
 * loadData with true.
 */
package app.comment.ui.action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylato.rmt.detail.flow.VideoFlowFragment;

public final class VideoFlowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoFlowFragment fragment;

    public VideoFlowRefreshListener(VideoFlowFragment videoFlowFragment) {
        this.fragment = videoFlowFragment;
    }

    @Override
    public final void onRefresh() {
        VideoFlowFragment videoFlowFragment = this.fragment;
        VideoFlowFragment.Companion companion = VideoFlowFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoFlowFragment, "this$0");
        // The spinner started by this gesture is switched off by VideoFlowLoadObserver, which
        // clears the fragment's swipeRefresh when the next response bundle arrives.
        videoFlowFragment.loadData(true);
    }
}
