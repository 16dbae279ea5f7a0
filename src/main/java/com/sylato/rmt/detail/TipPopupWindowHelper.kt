/*
 * Dismisses the held popup when the observed lifecycle reaches ON_DESTROY; a null popup is
 * skipped.
 */
package com.sylato.rmt.detail

import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class TipPopupWindowHelper : LifecycleObserver {
    @JvmField
    var popupWindow: PopupWindow? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDetachWindow() {
        popupWindow?.dismiss()
    }
}
