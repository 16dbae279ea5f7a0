/*
 * Pairs each of the two tabs, FAV and HISTORY, with its title string resource and its fixed
 * position, 0 or 1.
 */
package app.fav.listeners

import androidx.annotation.StringRes

import com.szpmc.rmt.R

enum class FavHistoryTab(@JvmField @StringRes val titleRes: Int, @JvmField val position: Int) {
    FAV(R.string.fav_title, 0), HISTORY(R.string.history_title, 1);

    companion object
}
