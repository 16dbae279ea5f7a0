/*
 * Holds one list screen's state: next URL, a parameter Bundle and a load state.
 */
package app.mine.interactive

import android.os.Bundle
import app.comment.ui.LoadState

data class SimpleDataListViewState(
    val nextUrl: String?,
    val params: Bundle?,
    val loadingState: LoadState
) {

    fun getDataList(): ArrayList<Bundle>? {
        // Null when params is null or holds no "pa_data_list" list.
        return params?.getParcelableArrayList("pa_data_list")
    }

    companion object {
    }
}
