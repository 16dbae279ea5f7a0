/*
 * Handles the pull gesture of the video pager's refresh layout by only ending the refresh
 * animation; no data is reloaded.
 */
package app.comment.ui.action;

import com.sylato.rmt.databinding.FragmentVideoFlowBinding;

public final class VideoPagerRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final FragmentVideoFlowBinding binding;

    public VideoPagerRefreshListener(FragmentVideoFlowBinding fragmentVideoFlowBinding) {
        this.binding = fragmentVideoFlowBinding;
    }

    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        FragmentVideoFlowBinding fragmentVideoFlowBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentVideoFlowBinding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
        // finishRefresh(1000) ends the refresh after a 1000 ms delay, so the indicator stays
        // visible for about a second on each pull.
        fragmentVideoFlowBinding.videoPagerRefreshLL.finishRefresh(1000);
    }
}
