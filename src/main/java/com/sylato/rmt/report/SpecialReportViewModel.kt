/*
 * Empty view model extending AppBaseViewModel with no members of its own.
 */
package com.sylato.rmt.report

import com.sylato.rmt.AppBaseViewModel

class SpecialReportViewModel : AppBaseViewModel() {

}
