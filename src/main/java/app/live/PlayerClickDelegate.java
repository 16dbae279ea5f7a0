/*
 * Wraps an optional click listener for a player control. The wrapped listener runs first. The
 * clicked view's id then goes to the player's item click listener, except for the send entrance
 * when sending bullets is not supported.
 */
package app.live;

import android.view.View;

import com.szpmc.rmt.R;
import com.sylato.rmt.live.VerticalLivePlayerView;
import com.sylato.rmt.live.VerticalLivePresenter;

public final class PlayerClickDelegate implements View.OnClickListener {
    public final VerticalLivePlayerView player;
    public final View.OnClickListener delegate;

    public PlayerClickDelegate(VerticalLivePlayerView verticalLivePlayerView, View.OnClickListener onClickListener) {
        this.player = verticalLivePlayerView;
        this.delegate = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        VerticalLivePlayerView verticalLivePlayerView = this.player;
        View.OnClickListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onClick(view);
        }
        if (verticalLivePlayerView.itemClickListener != null) {
            int id = view.getId();
            // 不支持发送弹幕时忽略发送入口的点击
            if (id != R.id.v_live_send_entrance || verticalLivePlayerView.supportSendBullet) {
                ((VerticalLivePresenter) verticalLivePlayerView.itemClickListener).onControlClicked(id);
            }
        }
    }
}
