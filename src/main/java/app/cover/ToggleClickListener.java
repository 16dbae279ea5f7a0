/*
 * On click, reads the controller's current mute state and swaps it through setMuteState; a state
 * other than 4 or 2 makes the click a no-op.
 */
package app.cover;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

  public ToggleClickListener(CoverController cover) {
    this.cover = cover;
  }

  public final CoverController cover;

  @Override
  public final void onClick(View v) {
    CoverController cover = this.cover;
    int state = cover.muteState;
    // 在状态 4 与 2 之间切换
    if (state == 4) {
      cover.setMuteState(2);
    } else if (state == 2) {
      cover.setMuteState(4);
    }
  }
}
