package app.comment.ui.action;

import com.sylato.rmt.databinding.FragmentVideoFlowBinding;
import com.sylato.rmt.detail.flow.VideoPagerFragment;

/**
 * Refresh callback for the pager layout that only ends the refresh.
 */
public final class VideoPagerRefreshListener implements c.o.a.a.a.c.e {
    public final FragmentVideoFlowBinding binding;

    public VideoPagerRefreshListener(FragmentVideoFlowBinding fragmentVideoFlowBinding) {
        this.binding = fragmentVideoFlowBinding;
    }

    public final void a(c.o.a.a.a.a.f_2 layout) {
        FragmentVideoFlowBinding fragmentVideoFlowBinding = this.binding;
        int i = VideoPagerFragment.DEFAULT_POSITION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentVideoFlowBinding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
        // Finishes the refresh after 1000 ms without loading anything.
        fragmentVideoFlowBinding.refreshLayout.h(1000);
    }
}
