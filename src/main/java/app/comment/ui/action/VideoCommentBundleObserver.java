/*
 * Hands each comment-data Bundle emitted by a LiveData to the video comment dialog's
 * applyCommentData.
 */
package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.flow.VideoCommentDialogFragment;

public final class VideoCommentBundleObserver implements Observer {
    public final VideoCommentDialogFragment fragment;

    public VideoCommentBundleObserver(VideoCommentDialogFragment videoCommentDialogFragment) {
        this.fragment = videoCommentDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoCommentDialogFragment videoCommentDialogFragment = this.fragment;
        Bundle bundle = (Bundle) obj;
        // The Bundle is passed on exactly as received, with no check of its own.
        videoCommentDialogFragment.applyCommentData(bundle);
    }
}
