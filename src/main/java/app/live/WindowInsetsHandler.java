/*
 * Applies system window insets to the vertical live player. A positive top inset becomes the top
 * margin of the controller view and the host header, and only the bottom inset is passed on.
 */
package app.live;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.sylato.rmt.live.VerticalLivePlayerView;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final VerticalLivePlayerView player;

    public WindowInsetsHandler(VerticalLivePlayerView verticalLivePlayerView) {
        this.player = verticalLivePlayerView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        VerticalLivePlayerView verticalLivePlayerView = this.player;
        int systemWindowInsetTop = insets.getSystemWindowInsetTop();
        // Only a positive top inset moves the controls; a zero top inset leaves both margins as
        // they were.
        if (systemWindowInsetTop >= 1) {
            // 顶部控件下移，避开状态栏
            ViewGroup.LayoutParams controllerParams = verticalLivePlayerView.controllerView.getLayoutParams();
            // Layout params without margins are left untouched.
            if (controllerParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) controllerParams).topMargin = systemWindowInsetTop;
            }
            ViewGroup.LayoutParams topBarParams = verticalLivePlayerView.hostHeader.getLayoutParams();
            if (topBarParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) topBarParams).topMargin = systemWindowInsetTop;
            }
        }
        // Example: a top inset of 72 and a bottom inset of 48 set both margins to 72 and return
        // insets of 0, 0, 0, 48.
        return insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
    }
}
