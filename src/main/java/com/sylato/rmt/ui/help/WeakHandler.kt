/*
 * A Handler that keeps its IHandler only through a weak reference.
 */
package com.sylato.rmt.ui.help

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler(handler: IHandler) : Handler() {
  private val mHandler = WeakReference(handler)
  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
    val h = mHandler.get()
    // After the target is garbage-collected, messages are silently dropped.
    h?.handMsg(msg)
  }
}
