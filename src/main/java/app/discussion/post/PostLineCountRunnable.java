/*
 * Sets a post's initial expand state from the line count of its text. More than six lines start
 * collapsed with the toggle shown; six or fewer are shown in full with the toggle hidden. The
 * result is stored in the owner's bound flag, which PostExpandClickListener later flips.
 */
package app.discussion.post;

import android.view.View;
import android.widget.TextView;

import app.extension.view.core.bundle.BundleUtils;

import com.sylato.rmt.databinding.ItemDiscussionPostContentBinding;

public final class PostLineCountRunnable implements Runnable {
    public final ItemDiscussionPostContentBinding binding;
    public final CommentInputHelper owner;

    public PostLineCountRunnable(ItemDiscussionPostContentBinding itemDiscussionPostContentBinding, CommentInputHelper postItemBinder) {
        this.binding = itemDiscussionPostContentBinding;
        this.owner = postItemBinder;
    }

    @Override
    public final void run() {
        ItemDiscussionPostContentBinding itemDiscussionPostContentBinding = this.binding;
        CommentInputHelper postItemBinder = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDiscussionPostContentBinding, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postItemBinder, "this$0");
        // The lines are counted on timeText, and that count controls contentText and
        // discussionExpand below. TextView.getLineCount reports 0 before layout, so before layout
        // the text counts as short.
        int lineCount = itemDiscussionPostContentBinding.timeText.getLineCount();
        Integer valueOf = Integer.valueOf(lineCount);
        // Example: 8 lines keep valueOf, so bound becomes false and the toggle shows; 6 lines
        // clear it, so bound becomes true and the toggle is hidden.
        if (!(valueOf.intValue() > 6)) {
            valueOf = null;
        }
        // Text of more than six lines starts collapsed; shorter text is shown in full
        boolean z;
        if (valueOf == null) {
            z = true;
        } else {
            z = false;
        }
        postItemBinder.bound = z;
        BundleUtils.setContentExpanded(itemDiscussionPostContentBinding, z);
        TextView textView = itemDiscussionPostContentBinding.contentText;
        // This uses the same threshold as above, so the toggle is visible exactly when the content
        // starts collapsed.
        int visibility = View.VISIBLE;
        if (lineCount <= 6) {
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
        // The toggle's click area holds its word and shows with it.
        itemDiscussionPostContentBinding.discussionExpand.setVisibility(visibility);
    }
}
