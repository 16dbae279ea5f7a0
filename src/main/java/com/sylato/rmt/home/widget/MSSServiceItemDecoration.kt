/*
 * Draws dividers only between rows of view type 6, using one drawable for all of them, and leaves
 * the last grid row of spanCount items without one.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.ui.MultiStyleItemDecoration
import app.log2.AppUtils

class MSSServiceItemDecoration(context: Context, private val spanCount: Int) :
    MultiStyleItemDecoration(object : MultiStyleItemDecoration.Factory {

        override fun createDivider(type: Int): Drawable? {
            // The same drawable is used for every type. The non-null assertion throws if it cannot
            // be loaded.
            return ContextCompat.getDrawable(context, R.drawable.mss_social_list_divider)!!
        }

        override fun itemViewTypes(): List<Int> {
            return AppUtils.singleItemList(6)
        }

    }, 0) {

    // Suppose itemCount is 10 and spanCount is 3. Positions 7 to 9 give 10-7-1=2 down to 0, which
    // is below 3, so they get no divider. Position 6 gives 3 and uses super. With no adapter, no
    // item gets a divider.
    override fun getDrawDivider(position: Int, parent: RecyclerView): Drawable? {
        val itemCount = parent.adapter?.itemCount ?: return null
        return if (itemCount - position - 1 < spanCount) {
            null
        } else {
            super.getDrawDivider(position, parent)
        }
    }

}
