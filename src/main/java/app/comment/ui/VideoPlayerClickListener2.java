/*
 * Click handler that calls toggleActivityFullscreen on the VideoPlayerObserver it was built with.
 * Each click makes the same call, and any state that decides the direction lives in that observer.
 * A null observer fails the Kotlin null check.
 */
package app.comment.ui;

import android.view.View;

import com.sylato.rmt.detail.VideoPlayerObserver;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerClickListener2  implements View.OnClickListener{
    public final VideoPlayerObserver playerObserver;

    public VideoPlayerClickListener2(VideoPlayerObserver playerObserver) {
        this.playerObserver = playerObserver;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerObserver playerObserver = this.playerObserver;
        VideoPlayerObserver.MediaSourceFactory mediaSourceFactory = VideoPlayerObserver.MediaSourceFactory;
        Intrinsics.checkNotNullParameter(playerObserver, "this$0");
        playerObserver.toggleActivityFullscreen();

    }
}
