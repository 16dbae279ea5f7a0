package com.sylato.rmt.nightmode

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.log2.AppUtils
import com.sylato.rmt.BaseActivity
import k.a0.p.b.y0.m.k1.c_2

class NightModeObserver<T>(
  val activity: BaseActivity,
  val delegate: NightMaskDelegate,
) : Observer<T> {
  /**
   * Assumes every emitted value is a Boolean; any other type throws ClassCastException here.
   */
  override fun onChanged(t: T) {
    val nightMode = t as Boolean
    activity.window?.let { window ->
      if (nightMode) {
        delegate.maskView?.visibility = View.VISIBLE

        // Night mode makes both bars transparent so the mask colour shows through them.
        c_2.T0(window, Color.TRANSPARENT, activity)
        c_2.S0(window, Color.TRANSPARENT)
        AppUtils.logDebug(
          "NightMaskDelegate",
          "${activity.componentName} OldNavBarColor=${delegate.oldNavBarColor} OldStatusBarColor=${delegate.oldStatusBarColor}"
        )
      } else {
        val maskVisibility = delegate.maskView?.visibility
        // Colours are restored only when the mask was visible, so repeated "off" values don't
        // overwrite bar colours that were never changed.
        if (maskVisibility != null && maskVisibility != View.GONE) {

          delegate.oldStatusBarColor?.let { statusBarColor ->
            delegate.navBarView?.let { navBarView ->
              c_2.P0(
                activity,
                navBarView,
                statusBarColor
              )
            } ?: c_2.T0(
              window, statusBarColor, activity
            )
          }
          // The default -1 passed to setOldBarColors is non-null, so it is applied here as a
          // colour too.
          delegate.oldNavBarColor?.let { navBarColor ->
            c_2.S0(
              window,
              navBarColor
            )
          }
        }
        delegate.maskView?.visibility = View.GONE
        AppUtils.logDebug(
          "NightMaskDelegate",
          "${activity.componentName} OldNavBarColor=${delegate.oldNavBarColor} OldStatusBarColor=${delegate.oldStatusBarColor}"
        )
      }

    }
  }

}
