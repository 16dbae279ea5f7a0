/*
 * Shows or hides the discussion detail's posting button to follow the list's LoadState. The button
 * is hidden while the list is initializing or after an error, and visible for any other state,
 * including null.
 */
package app.discussion.post;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.comment.ui.LoadState;

import com.sylato.rmt.databinding.FragmentDiscussionDetailBinding;
import com.sylato.rmt.discussion.DiscussionDetailFragment;

public final class DiscussionStateObserver implements Observer {
    public final DiscussionDetailFragment fragment;

    public DiscussionStateObserver(DiscussionDetailFragment discussionDetailFragment) {
        this.fragment = discussionDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ImageView imageView;
        DiscussionDetailFragment discussionDetailFragment = this.fragment;
        LoadState loadState = (LoadState) obj;
        FragmentDiscussionDetailBinding fragmentDiscussionDetailBinding = discussionDetailFragment.binding;
        // Without a binding there is no button to update, so the emitted state is ignored.
        if (fragmentDiscussionDetailBinding == null) {
            imageView = null;
        } else {
            imageView = fragmentDiscussionDetailBinding.discussionPostingBt;
        }
        if (imageView != null) {
            int state;
            if (loadState == null) {
                // -1 marks a null state, and like every unmapped state it falls into the visible
                // branch below.
                state = -1;
            } else {
                // Case 1 while the list is loading, case 2 when it failed; other states 0.
                state = loadState == LoadState.Initializing ? 1 : loadState == LoadState.Error ? 2 : 0;
            }
            // Hidden for the first two mapped load states, shown otherwise
            imageView.setVisibility((state == 1 || state == 2) ? 8 : 0);
        }
    }
}
