/*
 * On click, asks the controller's current callback to set itself expanded; the callback is read at
 * click time, and a null one makes the click a no-op.
 */
package app.cover;

import android.view.View;

public final class CoverDismissClickListener implements View.OnClickListener {

  public CoverDismissClickListener(CoverController cover) {
    this.cover = cover;
  }

  public final CoverController cover;

  @Override
  public final void onClick(View __) {
    CoverCallback callback = cover.callback;
    if (callback != null) callback.setExpanded(true);
  }
}
