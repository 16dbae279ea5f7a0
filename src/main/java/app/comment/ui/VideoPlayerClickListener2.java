package app.comment.ui;

import android.view.View;

import com.sylato.rmt.detail.VideoPlayerObserver;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that switches the video player's activity between fullscreen and normal by
 * delegating to the observer.
 */
public final class VideoPlayerClickListener2  implements View.OnClickListener{
    public final VideoPlayerObserver playerObserver;

    public VideoPlayerClickListener2(VideoPlayerObserver $this_run) {
        this.playerObserver = $this_run;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerObserver this$02 = playerObserver;
        VideoPlayerObserver.MediaSourceFactory mediaSourceFactory = VideoPlayerObserver.MediaSourceFactory;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        this$02.toggleActivityFullscreen();

    }
}
