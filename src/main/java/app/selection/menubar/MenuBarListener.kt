/*
 * Receives the menu bar's select-all and delete button clicks.
 */
package app.selection.menubar

interface MenuBarListener {
    fun onSelectAll()
    fun delete()
}
