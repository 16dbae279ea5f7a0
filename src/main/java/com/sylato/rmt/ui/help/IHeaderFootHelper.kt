/*
 * Declares enable switches for no-more and load-more states, a no-more query, Action registration,
 * and four int type codes.
 */
package com.sylato.rmt.ui.help

interface IHeaderFootHelper {
  fun setShowNoMoreEnable(enable:Boolean)
  fun setLoadMoreEnable(enable: Boolean)

  fun isShowingNoMore():Boolean

  fun addLoadMoreAction(action: Action)

  companion object{
    const val NONE_TYPE = -1
    const val HEADER_TYPE= 111
    const val FOOTER_TYPE = 222
    const val STATUS_TYPE = 333
  }
}
