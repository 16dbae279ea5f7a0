/*
 * Returns the adapter's current list item at a position, or null when there is none.
 */
package app.report

import android.os.Bundle
import com.sylato.rmt.report.SpecialReportActivity

class GetReportItemAction(private val c : SpecialReportActivity) : (Int) -> Bundle? by {
    c.adapter?.run {
        currentList?.getOrNull(it)
    }
}
