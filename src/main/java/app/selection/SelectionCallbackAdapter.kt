/*
 * Abstract base that stubs range-change and move events, leaving start, selection change and
 * cancel to subclasses.
 */
package app.selection

abstract class SelectionCallbackAdapter : SelectionCallback {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {

    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {

    }
}
