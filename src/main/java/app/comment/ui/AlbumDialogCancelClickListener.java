/*
 * Cancels the album bottom-sheet dialog it was built with when a view is tapped. The clicked view
 * is ignored, and a null dialog fails the not-null check before cancel runs.
 */
package app.comment.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sylato.rmt.detail.SelectedVideoAlbumDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumDialogCancelClickListener implements View.OnClickListener {
    public final SelectedVideoAlbumDialog dialog;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.cancel();
    }

    public AlbumDialogCancelClickListener(SelectedVideoAlbumDialog dialog) {
        this.dialog = dialog;
    }
}
