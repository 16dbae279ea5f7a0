package app.msg.center

import androidx.annotation.StringRes
import com.szpmc.rmt.R
import com.sylato.rmt.repository.remote.AppUrlConstants

/**
 * The message centre's tabs, by pager position; listPath is the page each tab shows.
 */
enum class MsgTab(@JvmField val position: Int, @JvmField @StringRes val titleRes: Int, val listPath: String) {
    /**
     * position must match the pager page index.
     */
    SYS(0, R.string.msg_tab_sys, AppUrlConstants.USER_MSG_SYSTEM_LIST_PATH),
    RELATE_ME(1, R.string.msg_tab_relate_me, AppUrlConstants.USER_MSG_RELATE_ME_LIST_PATH);

    companion object {
        /**
         * Unknown positions fall back to SYS, so a bad index still yields a tab.
         */
        fun ofPosition(position: Int): MsgTab = values().firstOrNull { it.position == position } ?: SYS
    }
}
