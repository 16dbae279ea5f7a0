/*
 * Dispatches a click on a PlayBtnFrameLayout to its optional single clickListener first. It then
 * passes the click to every callback in its clickCallbacks collection, in iteration order.
 */
package app.comment.ui.action;

import android.view.View;

import com.sylato.rmt.detail.flow.PlayBtnFrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final PlayBtnFrameLayout layout;

    public PlayButtonClickListener(PlayBtnFrameLayout playBtnFrameLayout) {
        this.layout = playBtnFrameLayout;
    }

    @Override
    public final void onClick(View view) {
        PlayBtnFrameLayout playBtnFrameLayout = this.layout;
        Intrinsics.checkNotNullParameter(playBtnFrameLayout, "this$0");
        View.OnClickListener onClickListener = playBtnFrameLayout.clickListener;
        if (onClickListener != null) {
            // The single listener always runs before the callbacks.
            onClickListener.onClick(view);
        }
        // The callbacks run even when no clickListener is set, and each one receives the clicked
        // view.
        for (Function1<View, Unit> invoke : playBtnFrameLayout.clickCallbacks) {
            Intrinsics.checkNotNullExpressionValue(view, "v");
            invoke.invoke(view);
        }
    }
}
