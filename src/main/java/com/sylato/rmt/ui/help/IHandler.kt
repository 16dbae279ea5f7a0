/*
 * Declares the receiver that WeakHandler passes each handled Message to.
 */
package com.sylato.rmt.ui.help

import android.os.Message

interface IHandler {
  fun handMsg(message: Message)
}
