/*
 * Click listener that dismisses the given LiveShopDialog; the dialog attaches it to its close
 * button.
 */
package app.live;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final LiveShopDialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public ClickListener(LiveShopDialog dialog) {
        this.dialog = dialog;
    }
}
