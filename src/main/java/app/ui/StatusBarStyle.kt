package app.ui

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Sets the status bar icons dark ([lightStatusBar] true, for a light page behind a transparent
 * status bar) or light.
 */
fun Window.applyStatusBarStyle(lightStatusBar: Boolean) {
    // true gives dark icons; the bar colour is left unchanged.
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = lightStatusBar
}
