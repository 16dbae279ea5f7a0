/*
 * Tap callback that reloads the report through the activity's loadSpecialReport.
 */
package app.report

import com.sylato.rmt.report.SpecialReportActivity

class ReloadReportOnTap(private val c: SpecialReportActivity) : () -> Unit by {
    c.loadSpecialReport()
}
