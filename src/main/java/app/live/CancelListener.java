/*
 * Cancel listener that stops the owning LiveShopDialog's loading spinner when the sheet is
 * cancelled, and skips the stop when no spinner was found.
 */
package app.live;

import android.content.DialogInterface;

import com.sylato.rmt.utils.CycleLoadingView;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final LiveShopDialog dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The spinner is read when the cancel happens, because the dialog assigns loadingView only
        // in onCreate.
        CycleLoadingView loadingView = dialog.loadingView;
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    public CancelListener(LiveShopDialog dialog) {
        this.dialog = dialog;
    }
}
