package app.comment.ui.action;

import android.view.View;

import com.sylato.rmt.detail.flow.PlayBtnFrameLayout;

import k.q_2;
import k.w.b.l_2;
import k.w.c.j_2;

/**
 * Click handler for the play button layout. It forwards each click to the single listener first,
 * then to every registered callback in order.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final PlayBtnFrameLayout layout;

    public PlayButtonClickListener(PlayBtnFrameLayout playBtnFrameLayout) {
        this.layout = playBtnFrameLayout;
    }

    @Override
    public final void onClick(View view) {
        PlayBtnFrameLayout playBtnFrameLayout = this.layout;
        int i2 = PlayBtnFrameLayout.DEFAULT_STYLE;
        j_2.e(playBtnFrameLayout, "this$0");
        View.OnClickListener onClickListener = playBtnFrameLayout.clickListener;
        // The single listener is optional. The callbacks still run when it is null.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        for (l_2<View, q_2> invoke : playBtnFrameLayout.clickCallbacks) {
            j_2.d(view, "v");
            invoke.invoke(view);
        }
    }
}
