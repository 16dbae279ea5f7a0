/*
 * Applies intro data for a discussion once it is emitted. The bundle is bound to the post toolbar
 * under the post list's identity, with a ShowBubblePopup action built from the same fragment and
 * bundle. A DiscussionDetailToolbarScrollListener is then attached to the post list's
 * RecyclerView. Each of the two steps is skipped on its own when the fragment, identity or binding
 * it needs is absent.
 */
package app.discussion.post;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.extension.view.core.bundle.BundleUtils;

import com.sylato.rmt.BaseFragment;
import com.sylato.rmt.databinding.FragmentDiscussionPostListBinding;
import com.sylato.rmt.databinding.LayoutDiscussionPostToolbarBinding;
import com.sylato.rmt.discussion.DiscussionDetailFragment;
import com.sylato.rmt.discussion.DiscussionDetailToolbarScrollListener;
import com.sylato.rmt.discussion.DiscussionPostListFragment;

public final class DiscussionIntroObserver implements Observer {
    public final DiscussionDetailFragment fragment;

    public DiscussionIntroObserver(DiscussionDetailFragment discussionDetailFragment) {
        this.fragment = discussionDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DiscussionDetailFragment discussionDetailFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        // Throws on a null bundle before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bundle, "introInfoParams");
        // The toolbar is bound only when the post list fragment, its identity and the toolbar
        // binding all exist. The scroll step below does not depend on this one.
        BaseFragment baseFragment = discussionDetailFragment.postListFragment;
        if (baseFragment != null) {
            String identityValue = baseFragment.getIdentityValue();
            if (identityValue != null) {
                LayoutDiscussionPostToolbarBinding layoutDiscussionPostToolbarBinding = discussionDetailFragment.toolbarBinding;
                if (layoutDiscussionPostToolbarBinding != null) {
                    BundleUtils.bindPostToolbar(layoutDiscussionPostToolbarBinding, identityValue, bundle, new ShowBubblePopup(discussionDetailFragment, bundle));
                }
            }
        }
        DiscussionPostListFragment discussionPostListFragment = discussionDetailFragment.postListFragment;
        FragmentDiscussionPostListBinding fragmentDiscussionPostListBinding = discussionPostListFragment == null ? null : discussionPostListFragment.getBinding();
        if (fragmentDiscussionPostListBinding != null) {
            RecyclerView recyclerView = fragmentDiscussionPostListBinding.myInteractiveDataList;
            if (recyclerView != null) {
                // The listener is built with the detail fragment, while the RecyclerView it
                // observes comes from the post list fragment's binding.
                recyclerView.addOnScrollListener(new DiscussionDetailToolbarScrollListener(discussionDetailFragment));
            }
        }
    }
}
