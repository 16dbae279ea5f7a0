/*
 * Shows a list of Bundles, each of which carries its own view type under "i_item_ui_type_key".
 * getItemViewType reads that key, onCreateViewHolder maps the type to a holder and applies
 * per-type styling, and onBindViewHolder passes the bundle at that position to the holder. Callers
 * fill the public items list directly, and the adapter issues no change notifications itself.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateMargins
import androidx.recyclerview.widget.RecyclerView
import com.szpmc.rmt.R
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class VideoCommentAdapter(
    private val commentType: VideoCommentDialogFragment.CommentType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = arrayListOf<Bundle>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A missing position or a bundle without the key gives -1, which onCreateViewHolder turns
        // into a NothingViewHolder.
        return items.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not ViewBindingViewHolder are left unbound.
        if (holder !is ViewBindingViewHolder<*>) return
        // An out-of-range position passes null rather than throwing.
        holder.bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            // comment item, dark background on the detail page
            4 -> {
                VideoCommentContentViewHolder(parent).also {
                    // Only type 4 depends on commentType; type 20 always keeps the layout's
                    // default background.
                    if (commentType == VideoCommentDialogFragment.CommentType.DETAIL) {
                        it.itemView.setBackgroundColor(it.itemView.context.getColor(R.color.dark_bg_color))
                    }
                }
            }
            // "no more comments" footer
            6 -> {
                DetailCommentFooterViewHolder(
                    parent,
                    mNoMoreTipsRes = R.string.comment_list_no_more_tip
                ).also {
                    it.binding.noMoreTxt.setTextColor(it.binding.noMoreTxt.context.getColor(R.color.dark_loading_text_color))
                    // The same pixel offset is used for both top and bottom margins.
                    val margin = it.binding.root.context.resources.getDimensionPixelOffset(R.dimen.v_video_comment_footer_margin_top)
                    (it.binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        // If the root's layoutParams are not MarginLayoutParams, the margins are
                        // left unchanged.
                        updateMargins(
                            top = margin,
                            bottom = margin
                        )
                    }
                }
            }
            // comment item, default background
            20 -> VideoCommentContentViewHolder(parent)
            else -> NothingViewHolder(parent)
        }
        return viewHolder
    }
}
