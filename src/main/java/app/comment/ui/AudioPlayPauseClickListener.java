/*
 * Toggles audio playback on tap and keeps the observer's shouldPlay flag in step with each pause
 * or resume. There are three cases: ended playback is prepared again and resumed, running playback
 * is paused, and anything else is resumed.
 */
package app.comment.ui;

import android.view.View;

import com.google.android.exoplayer2.source.MediaSource;
import com.sylato.rmt.detail.AudioPlayerObserver;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayPauseClickListener implements View.OnClickListener {
    public final AudioPlayerObserver audioPlayer;

    @Override
    public final void onClick(View view) {
        AudioPlayerObserver audioPlayer = this.audioPlayer;
        Intrinsics.checkNotNullParameter(audioPlayer, "this$0");
        // State 4 is the ended state: prepare the source again before playing
        if (audioPlayer.getPlayer().getPlaybackState() == 4) {
            // Without a stored source the prepare step is skipped, but resumePlayback still runs
            // on the ended player.
            MediaSource mediaSource = audioPlayer.mediaSource;
            if (mediaSource != null) {
                audioPlayer.getPlayer().prepare(mediaSource);
            }
            audioPlayer.shouldPlay = true;
            audioPlayer.resumePlayback();
        } else if (audioPlayer.getPlayer().getPlayWhenReady()) {
            audioPlayer.shouldPlay = false;
            audioPlayer.pausePlayback();
        } else {
            audioPlayer.shouldPlay = true;
            audioPlayer.resumePlayback();
        }
    }

    public AudioPlayPauseClickListener(AudioPlayerObserver audioPlayer) {
        this.audioPlayer = audioPlayer;
    }
}
