/*
 * Empty view model that inherits AppBaseViewModel and adds no members.
 */
package com.sylato.rmt.report

import com.sylato.rmt.AppBaseViewModel

class AppUniversalListViewModel() : AppBaseViewModel() {
}
