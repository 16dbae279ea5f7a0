/*
 * Kinds of items in the video flow list, each with its adapter view type.
 */
package app.comment.ui.action

enum class ListItemType(val viewType: Int) {
    Unknown(0),
    FlowCardItem(1),
    LoadMoreItem(2),
    BlockHeaderItem(3);

    companion object
}
