/*
 * Declares one method through which an implementer receives a String key.
 */
package com.sylato.rmt.ui.help

interface IBannerHolderHelper {
  fun setOnClickKey(key: String)
}
