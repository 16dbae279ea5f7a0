/*
 * Applies night-mode Boolean values from the delegate's LiveData to an activity's window. Turning
 * on shows the mask and makes both system bars transparent. Turning off restores the saved bar
 * colors only while the mask is showing, then hides it.
 */
package com.sylato.rmt.nightmode

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.log2.AppUtils
import com.sylato.rmt.BaseActivity
import app.main.core.util.StatusBarUtils

class NightModeObserver<T>(
  val activity: BaseActivity,
  val delegate: NightMaskDelegate,
) : Observer<T> {
  override fun onChanged(t: T) {
    val nightMode = t as Boolean
    activity.window?.let { window ->
      if (nightMode) {
        delegate.maskView?.visibility = View.VISIBLE

        StatusBarUtils.setStatusBarColor(window, Color.TRANSPARENT, activity)
        StatusBarUtils.setNavigationBarColor(window, Color.TRANSPARENT)
        AppUtils.logDebug(
          "NightMaskDelegate",
          "${activity.componentName} OldNavBarColor=${delegate.oldNavBarColor} OldStatusBarColor=${delegate.oldStatusBarColor}"
        )
      } else {
        val maskVisibility = delegate.maskView?.visibility
        // This check keeps a repeated off value, or a mask never attached, from overwriting the
        // current bar colors.
        if (maskVisibility != null && maskVisibility != View.GONE) {

          // If navBarView is set, the saved status color is painted on that view. Otherwise it is
          // applied to the window's status bar.
          delegate.oldStatusBarColor?.let { statusBarColor ->
            delegate.navBarView?.let { navBarView ->
              StatusBarUtils.setFakeStatusBarColor(
                activity,
                navBarView,
                statusBarColor
              )
            } ?: StatusBarUtils.setStatusBarColor(
              window, statusBarColor, activity
            )
          }
          delegate.oldNavBarColor?.let { navBarColor ->
            StatusBarUtils.setNavigationBarColor(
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
