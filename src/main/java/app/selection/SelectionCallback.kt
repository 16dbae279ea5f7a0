/*
 * Listener for selection events; range-change and move default to no-ops, so only start, change
 * and cancel must be implemented.
 */
package app.selection

interface SelectionCallback {
    fun onSelectionStart()
    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}
    fun onSelectionChanged(selectedIds: ArrayList<Int>)
    fun onItemMoved(fromPosition: Int, toPosition: Int) {}
    fun onCancel()
}
