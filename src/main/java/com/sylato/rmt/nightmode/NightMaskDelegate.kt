/*
 * Dims an activity by laying a full-screen tinted View over its window decor, tied to the activity
 * lifecycle. On create, the mask is added with its visibility taken from the cached or stored
 * night-mode flag. On destroy, it is removed and the references to the activity and views are
 * dropped. Later changes arrive through nightModeLiveData, whose observer uses the saved bar
 * colors to show or hide the mask.
 */
package com.sylato.rmt.nightmode

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.settings2.SettingsDefaults
import app.settings2.SharedPreferencesProvider
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.RmtApplication

class NightMaskDelegate(activity: BaseActivity) : LifecycleObserver {

  var activity: BaseActivity? = activity

  var oldNavBarColor: Int? = null

  var oldStatusBarColor: Int? = null
  var navBarView: View? = null
  var maskView: View? = null
  val nightModeLiveData = MutableLiveData<Boolean>()

  /**
   * Saves the bar colors to restore when night mode turns off. The default -1 is stored like any
   * other color, so oldNavBarColor is never null after this call.
   */
  fun setOldBarColors(
    oldStatusBarColor: Int,
    oldNavBarColor: Int = -1,
    navBarView: View? = null
  ) {


    this.oldNavBarColor = oldNavBarColor
    this.oldStatusBarColor = oldStatusBarColor
    this.navBarView = navBarView

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {

    activity?.let { activity ->
      val maskView =
        View(activity).apply {
          layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
          )
          setBackgroundColor(NIGHT_MODE_MASK_COLOR)
          // Cached night-mode flag, read from the preferences on first use
          val nightMode = SettingsDefaults.darkModeEnabledState
            ?: SharedPreferencesProvider.mSharedPreferences.getBoolean("night_mode_key", false)
              .also { SettingsDefaults.darkModeEnabledState = it }
          visibility =
              if (nightMode) View.VISIBLE else View.GONE
        }

      val decorView = activity.window.decorView
      // The mask is attached, and maskView set, only when the decor is a FrameLayout. Otherwise
      // maskView stays null and later visibility changes do nothing.
      if (decorView is FrameLayout) {
        decorView.addView(maskView)
        this.maskView = maskView
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    activity?.let { wrapped ->
      maskView?.let { maskView ->
        val decorView = wrapped.window.decorView
        if (decorView is FrameLayout) {
          decorView.removeView(maskView)
          this.maskView = null
        }
      }

      // After this, activity is null, so a repeated ON_DESTROY skips this whole block.
      wrapped.lifecycle.removeObserver(this@NightMaskDelegate)
      activity = null
    }
    navBarView = null
  }

  companion object {
    val NIGHT_MODE_MASK_COLOR = RmtApplication.getInstance().getColor(R.color.night_mode_mask_color)
  }
}
