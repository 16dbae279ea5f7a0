/*
 * Immutable value holding an item's checked flag, selection mode and action code.
 */
package app.selection

data class SelectableContext(val isItemCheck: Boolean, val selectMode: Int, val action: Int)
