/*
 * On a load failure, shows the error tip with a retry that reloads the fragment, and clears the
 * container's refreshing flag.
 */
package app.main

import app.log2.AppUtils
import com.sylato.rmt.main.NewsListContainerFragment

class LoadErrorHandler(private val fragment: NewsListContainerFragment) : (String?) -> Unit {
    override fun invoke(errMsg: String?) {
        fragment.tip2Binding?.apply { AppUtils.showErrorTip(this, errMsg = errMsg, reLoadAction = ReloadAction(fragment)) }
        fragment.binding?.newsContainerRefreshLL?.isRefreshing = false
    }
}
