/*
 * Dismiss listener that stops the owning LiveShopDialog's loading spinner when the sheet is
 * dismissed, reading the spinner at that moment and skipping it when null.
 */
package app.live;

import android.content.DialogInterface;

import com.sylato.rmt.utils.CycleLoadingView;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final LiveShopDialog dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CycleLoadingView loadingView = dialog.loadingView;
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    public DismissListener(LiveShopDialog dialog) {
        this.dialog = dialog;
    }
}
