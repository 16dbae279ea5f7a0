/*
 * Reacts to a discussion intro Bundle by refreshing the pager fragment's header area. It first
 * replaces the pager adapter's tab list with the "pa_tab_item_list" entries and hides the
 * TabLayout when there are at most one tab. It then inflates an intro info view plus a divider
 * into the header LinearLayout and binds the Bundle to the intro view. Finally it binds the post
 * toolbar with a quit popup action and registers an AppBar offset listener that toggles the
 * toolbar title. The fragment's binding and toolbar binding must already be set, or an
 * uninitialized-property exception is thrown.
 */
package app.discussion.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.FragmentDiscussionContainerBinding;
import com.sylato.rmt.databinding.ItemDiscussionIntroInfoBinding;
import com.sylato.rmt.databinding.LayoutDiscussionPostToolbarBinding;
import com.sylato.rmt.discussion.DiscussionPostPagerFragment;
import com.sylato.rmt.repository.DiscussionTabItemModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * 圈子 Intro 信息刷新
 * 标题栏，加载基本信息
 * 圈子 desc 信息，加入 LinearLayout
 */
public final class IntroInfoObserver implements Observer {

    public final DiscussionPostPagerFragment fragment;

    @Override
    public final void onChanged(Object o) {
        DiscussionPostPagerFragment fragment = this.fragment;
        Bundle params = (Bundle) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Tab标签
        ArrayList<DiscussionTabItemModel> tabs = params.getParcelableArrayList("pa_tab_item_list");
        if (tabs != null) {
            DiscussionPostPagerFragment.PostPagerAdapter adapter = fragment.pagerAdapter;
            if (adapter != null) {
                Intrinsics.checkNotNullParameter(tabs, "data");
                // Clearing before addAll leaves the adapter holding exactly the new tabs, with
                // nothing left from an earlier emission, and notifyDataSetChanged then rebuilds
                // the pages.
                adapter.tabItems.clear();
                adapter.tabItems.addAll(tabs);
                adapter.notifyDataSetChanged();
            }
            // With 0 or 1 tabs, tabs stays non-null and the TabLayout is hidden. With
            // 2 or more, it keeps its current visibility.
            boolean hasMultipleTabs = tabs.size() > 1;
            if (hasMultipleTabs) {
                tabs = null;
            }
            // Tab 不超过一个时隐藏 TabLayout
            if (tabs != null) {
                FragmentDiscussionContainerBinding binding = fragment.binding;
                if (binding != null) {
                    binding.tabLayout.setVisibility(View.GONE);
                } else {
                    // A null binding throws an uninitialized-property exception, so this observer
                    // must only run while the fragment's view binding exists.
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            }
        }

        Intrinsics.checkNotNullExpressionValue(params, "it");
        FragmentDiscussionContainerBinding containerBinding = fragment.binding;
        if (containerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Each emission appends another intro view and divider to this container and removes
        // nothing, so receiving the Bundle twice shows the intro twice.
        LinearLayout container = containerBinding.discussionHeader;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        FragmentDiscussionContainerBinding headerBinding = fragment.binding;
        if (headerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // attachToParent is false because the view is added below with explicit layout params:
        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        ItemDiscussionIntroInfoBinding introBinding = ItemDiscussionIntroInfoBinding
                .inflate(inflater, headerBinding.discussionHeader, false);
        Intrinsics.checkNotNullExpressionValue(introBinding,
                "inflate(LayoutInflater.from(context),\n                    mBinding.discussionHeader,\n                    false)");
        View root = introBinding.rootView;
        container.addView(root, new LinearLayout.LayoutParams(-1, -2));

        // The divider is a plain View painted with the divider drawable. It is full width and as
        // tall as detail_separator_height in pixels.
        View dividingSpace = new View(container.getContext());
        dividingSpace.setBackground(ContextCompat
                .getDrawable(dividingSpace.getContext(), R.drawable.discussion_intro_view_divider));
        container.addView(dividingSpace, new LinearLayout.LayoutParams(-1, container.getContext()
                .getResources().getDimensionPixelOffset(R.dimen.detail_separator_height)));

        // Binding runs after both views are attached. The same Bundle that supplied the tabs fills
        // the intro view.
        DiscussionIntroBinder.bindIntroInfo(introBinding, params);

        LayoutDiscussionPostToolbarBinding binding2 = fragment.toolbarContentBinding;
        if (binding2 != null) {
            // The toolbar gets the fragment's identity as its event key, and it gets a
            // ShowQuitPopupAction that holds this same Bundle.
            app.extension.view.core.bundle.BundleUtils.bindPostToolbar(binding2, fragment.getIdentityValue(), params,
                    new ShowQuitPopupAction(fragment, params));
            // This flag is state shared with the offset listener. It starts false, so the title
            // counts as hidden until the bar fully collapses.
            BooleanRef isToolbarTitleVisible = new BooleanRef();
            FragmentDiscussionContainerBinding binding3 = fragment.binding;
            if (binding3 != null) {
                // Every emission adds another listener with its own flag, so listeners accumulate
                // if the Bundle is emitted more than once.
                binding3.appBar.addOnOffsetChangedListener(new ToolbarTitleVisibilityListener(isToolbarTitleVisible, fragment));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbarContentBinding");
            throw null;
        }
    }

    public IntroInfoObserver(DiscussionPostPagerFragment fragment) {
        this.fragment = fragment;
    }
}
