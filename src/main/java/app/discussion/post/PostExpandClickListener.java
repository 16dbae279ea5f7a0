/*
 * Toggles a post's content between expanded and collapsed. The owner's bound flag holds the
 * current state: the click switches the toggle label, flips the flag, and has BundleUtils apply
 * the new state to the binding.
 */
package app.discussion.post;

import android.view.View;

import app.extension.view.core.bundle.BundleUtils;

import com.szpmc.rmt.R;
import com.sylato.rmt.databinding.ItemDiscussionPostContentBinding;

public final class PostExpandClickListener implements View.OnClickListener {
    public final ItemDiscussionPostContentBinding binding;
    public final CommentInputHelper owner;

    public PostExpandClickListener(ItemDiscussionPostContentBinding itemDiscussionPostContentBinding, CommentInputHelper postItemBinder) {
        this.binding = itemDiscussionPostContentBinding;
        this.owner = postItemBinder;
    }

    @Override
    public final void onClick(View view) {
        ItemDiscussionPostContentBinding itemDiscussionPostContentBinding = this.binding;
        CommentInputHelper postItemBinder = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDiscussionPostContentBinding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postItemBinder, "this$0");
        // The label is chosen from the state before the flip. If bound is true the content is
        // about to collapse, so the label shows the expand text; otherwise it shows the collapse
        // text.
        itemDiscussionPostContentBinding.contentText.setText(postItemBinder.bound ? R.string.discussion_expand : R.string.discussion_collapse);
        boolean z = !postItemBinder.bound;
        // The flag is flipped before setContentExpanded, so the stored state and the view agree.
        // PostLineCountRunnable sets the starting value.
        postItemBinder.bound = z;
        BundleUtils.setContentExpanded(itemDiscussionPostContentBinding, z);
    }
}
