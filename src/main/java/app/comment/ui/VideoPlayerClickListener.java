/*
 * Toggles the player's sound on click by passing the negation of its muted flag to
 * updateVolumeState. For example, a muted player receives false, which requests unmuting.
 */
package app.comment.ui;

import android.view.View;

import com.sylato.rmt.detail.VideoPlayerObserver;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final VideoPlayerObserver player;

    public final void onClick(View view) {
        VideoPlayerObserver videoPlayerObserver = this.player;
        Intrinsics.checkNotNullParameter(videoPlayerObserver, "this$0");
        videoPlayerObserver.updateVolumeState(!videoPlayerObserver.muted);
    }

    public VideoPlayerClickListener(VideoPlayerObserver videoPlayerObserver) {
        this.player = videoPlayerObserver;
    }
}
