/*
 * Base for selection menus: subclasses supply the view and react to count changes, while clicks go
 * to the settable listener.
 */
package app.selection.menubar

import android.view.View
import androidx.core.app.ComponentActivity

abstract class SelectionMenuBase(
    activity: ComponentActivity,
    gravity: Int,
    val onMenuBarVisibilityChangedListener: (View, Boolean) -> Unit
) {
    var listener: MenuBarListener? = null

    abstract fun onSelectionCountChanged(selected: Int, total: Int)

    abstract fun getView(): View

}
