/*
 * Stores night mode as on before the app starts. It then checks that the main screen and the
 * settings screen it opens both carry the mask: a visible direct child of the window's decor view
 * whose ColorDrawable background equals night_mode_mask_color.
 */
package com.sylato.rmt.settings

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Night mode: with the stored setting on, the app's screens start under the tinted mask. */
@RunWith(RobolectricTestRunner::class)
class NightModeTest : MineStart() {

    @Test
    fun theStoredNightModeMasksEveryScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("system_settings_sp_name", 0).edit().putBoolean("night_mode_key", true).commit()
        val main = start()
        // Only direct children of the decor count; a hidden child or one with another colour or a
        // non-ColorDrawable background does not match.
        fun masked(activity: android.app.Activity) = (activity.window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).map { decor.getChildAt(it) }.any {
                it.visibility == View.VISIBLE && (it.background as? ColorDrawable)?.color == app.getColor(R.color.night_mode_mask_color)
            }
        }
        runUntil { masked(main) }
        tap(main, "调试")
        val settings = next(SettingsActivity::class.java)
        runUntil { masked(settings) }
    }
}
