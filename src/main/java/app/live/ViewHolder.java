package app.live;

import androidx.annotation.NonNull;

import com.sylato.rmt.live.VerticalLivePlayerView;

/**
 * Task listener of the shop polling; holds the player view the shops are shown on.
 */
public final class ViewHolder implements LiveTaskManager.TaskListener {
    /**
     * Kept as a field so the shop polling can reach the player view.
     */
    @NonNull
    public final VerticalLivePlayerView owner;

    public ViewHolder(@NonNull VerticalLivePlayerView owner) {
        this.owner = owner;
    }
}
