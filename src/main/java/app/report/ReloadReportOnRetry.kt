/*
 * Retry callback that reloads the report through the activity's loadSpecialReport.
 */
package app.report

import com.sylato.rmt.report.SpecialReportActivity

class ReloadReportOnRetry(private val c: SpecialReportActivity) : () -> Unit by {
    c.loadSpecialReport()
}
