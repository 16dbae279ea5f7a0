/*
 * Shows the toolbar title when the AppBarLayout is fully collapsed and hides it once the bar
 * expands again. A BooleanRef shared with its creator remembers the last state. The toolbar
 * binding is therefore touched only when that state flips, not on every scroll offset.
 */
package app.discussion.post;

import com.google.android.material.appbar.AppBarLayout;
import com.sylato.rmt.databinding.LayoutDiscussionPostToolbarBinding;
import com.sylato.rmt.discussion.DiscussionPostPagerFragment;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleVisibilityListener implements AppBarLayout.OnOffsetChangedListener {

    public final BooleanRef isToolbarTitleVisible;
    public final DiscussionPostPagerFragment fragment;

    @Override
    public final void onOffsetChanged(AppBarLayout params, int verticalOffset) {
        BooleanRef isToolbarTitleVisible = this.isToolbarTitleVisible;
        DiscussionPostPagerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(isToolbarTitleVisible, "$isToolbarTitleVisible");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // verticalOffset is 0 when the bar is fully expanded and negative while it collapses, so
        // its absolute value is how far the bar has scrolled.
        int offset = Math.abs(verticalOffset);
        // Example with a total scroll range of 300: an offset of 300 shows the title once, and
        // offsets 0 to 299 hide it if it is shown. Offsets above 300 fall into this branch but
        // change nothing.
        if (offset < 0 || offset >= params.getTotalScrollRange()) {
            if (offset == params.getTotalScrollRange() && !isToolbarTitleVisible.element) {
                isToolbarTitleVisible.element = true;
                // mToolbarContentBinding must be set before the bar scrolls, or the Kotlin check
                // throws here.
                LayoutDiscussionPostToolbarBinding toolbarContentBinding = fragment.toolbarContentBinding;
                if (toolbarContentBinding != null) {
                    app.extension.view.core.bundle.BundleUtils.setToolbarTitleVisible(toolbarContentBinding, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mToolbarContentBinding");
                    throw null;
                }
            }
        } else if (isToolbarTitleVisible.element) {
            isToolbarTitleVisible.element = false;
            LayoutDiscussionPostToolbarBinding toolbarContentBinding2 = fragment.toolbarContentBinding;
            if (toolbarContentBinding2 != null) {
                app.extension.view.core.bundle.BundleUtils.setToolbarTitleVisible(toolbarContentBinding2, false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mToolbarContentBinding");
                throw null;
            }
        }
    }

    public ToolbarTitleVisibilityListener(BooleanRef isToolbarTitleVisible, DiscussionPostPagerFragment fragment) {
        this.isToolbarTitleVisible = isToolbarTitleVisible;
        this.fragment = fragment;
    }
}
