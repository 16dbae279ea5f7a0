package app.live.tabs

import android.view.View
import app.extension.view.core.bundle.BundleUtils
import com.sylato.rmt.live.main.LiveTabFragment

/**
 * The send entrance opens the comment dialog, after login.
 */
class ShowDialogClickListener(private val fragment: LiveTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog opens through FlushLiveTabAction, and only once the login check lets it run.
        BundleUtils.checkLogin(fragment.activity, FlushLiveTabAction(fragment))
    }
}
