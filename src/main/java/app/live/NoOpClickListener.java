/*
 * Provides a single shared click listener whose handler reads a constant from the player view and
 * changes no state.
 */
package app.live;

import android.view.View;

import com.sylato.rmt.live.VerticalLivePlayerView;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // 仅读取默认值，不做其他处理
        int defaultValue = VerticalLivePlayerView.DEFAULT_VALUE;
    }
}
