package app.main.core.ext

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * On show, clears the bottom sheet container's own background, so the dialog's content (which
 * draws its own dark, rounded background) is what shows.
 */
class BottomSheetShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Looked up at show time; when the container is not found, its own background stays.
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }
}
