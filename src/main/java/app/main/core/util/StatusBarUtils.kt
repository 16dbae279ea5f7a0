package app.main.core.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Window helpers for the status and navigation bars, dimensions and screen size (the code named
 * them k.a0.p.b.y0.m.k1.c_2: N0, O0, T0, P0, S0, N, f0, g0).
 */
object StatusBarUtils {

    /** Lays the content out under a transparent status bar (c_2.N0). */
    @JvmStatic
    fun setTransparentStatusBar(window: Window) {
        // statusBarColor has no effect while translucent status is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The window draws statusBarColor only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Content is laid out under the status bar from here on.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Same as [setTransparentStatusBar] for an activity's window (c_2.O0). */
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        setTransparentStatusBar(activity.window)
    }

    /** Colours the window's status bar; dark icons on a light colour (c_2.T0). */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int, context: Context) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        setLightStatusBar(window, color)
    }

    /** Colours a view that stands in for the status bar under a transparent bar (c_2.P0). */
    @JvmStatic
    fun setFakeStatusBarColor(context: Context, fakeStatusBar: View, color: Int) {
        // The view carries the colour; the real bar goes transparent while its icons still follow
        // color.
        fakeStatusBar.setBackgroundColor(color)
        (context as? Activity)?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            setLightStatusBar(window, color)
        }
    }

    /** Colours the navigation bar (c_2.S0). */
    @JvmStatic
    fun setNavigationBarColor(window: Window, color: Int) {
        // Only the colour; the navigation bar's icon style is left as it is.
        window.navigationBarColor = color
    }

    private fun setLightStatusBar(window: Window, color: Int) {
        // A transparent colour keeps the icons as they are.
        if (Color.alpha(color) == 0) return
        // Luminance above 0.5 gets dark icons; e.g. white (1.0) gets dark, black (0.0) light.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(color) > 0.5
    }

    /** Height of the status bar, 0 when the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** dp to pixels (c_2.N). */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()

    /** Screen height in pixels (c_2.f0). */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Screen width in pixels (c_2.g0). */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
