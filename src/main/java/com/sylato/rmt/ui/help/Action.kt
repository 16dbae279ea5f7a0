/*
 * Declares a no-argument callback, which IHeaderFootHelper accepts through addLoadMoreAction.
 */
package com.sylato.rmt.ui.help

interface Action {
  fun onAction()
}
