package app.main.core.download

import android.view.View
import com.sylato.rmt.download.AppUpdateView

/**
 * The update dialog's positive button: download (or install) the update.
 */
class PositiveClickListener(private val view: AppUpdateView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view decides what installStateCode means; this only forwards it.
        view.sendEvent(view.installStateCode)
    }
}

/**
 * The update dialog's negative button: close the dialog, or leave the app under a forced update.
 */
class NegativeClickListener(private val view: AppUpdateView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Forwards exitStateCode; the button itself closes nothing.
        view.sendEvent(view.exitStateCode)
    }
}
