/*
 * Forwards a click on the cover to the controller's callback as onCoverClick, unless the state
 * captured at construction is 4.
 */
package app.cover;

import android.view.View;

import app.log2.AppUtils;

public final class CoverClickListener implements View.OnClickListener {

  public CoverClickListener(CoverController cover, int state) {
    this.cover = cover;
    this.state = state;
  }

  public final CoverController cover;
  public final int state;

  @Override
  public final void onClick(View __) {
    CoverController cover = this.cover;
    int state = this.state;
    AppUtils.log("cover click in mCoverResourcesLayout.setOnClickListener");
    CoverCallback callback = cover.callback;
    // The state is fixed when the listener is built, so later state changes on the controller
    // don't affect it.
    if (callback != null && state != 4) {
      callback.onCoverClick();
    }
  }

}
