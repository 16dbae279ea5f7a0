/*
 * Holds list rows as Bundles whose i_item_ui_type_key picks the view holder: 6 is the loading
 * footer, 21 a loading tip, and any other value an empty holder unless a subclass maps it. Rows
 * are changed in place, so updateFooterState alters the footer's state without replacing the row.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.LoadState
import app.log2.logMessage
import app.mine.interactive.ItemClickEventListener
import com.sylato.rmt.subscription.user.LayoutLoadingTipViewHolder
import com.sylato.rmt.ui.viewholder.DetailCommentFooterViewHolder
import com.sylato.rmt.ui.viewholder.NothingViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import java.util.LinkedList

open class SimpleDataListAdapter constructor(@JvmField val receiverUiIdentity: String): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    val itemList: LinkedList<Bundle> = LinkedList<Bundle>()


    override fun getItemCount(): Int {
        return itemList.count()
    }

    /** Takes the row at [position] out of the list. */
    fun removeAt(position: Int) {
        if (position !in itemList.indices) return
        itemList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun getFooterItem() : Bundle?{
        // The first type 6 row is taken as the footer; the result is null when the list has none.
        return itemList.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 6 }
    }

    fun updateFooterState(state: LoadState){
        logMessage(msg = "notifyChangeFooterItemState state: ${state.name}")
        getFooterItem()?.also { footerItem->
            if(footerItem.getInt("b_comment_loading_next_state_key",) == state.stateValue){
                return
            }
            // The stored Bundle itself is changed, and then its index is refreshed.
            itemList.indexOf(footerItem).also {
                footerItem.putInt("b_comment_loading_next_state_key",state.stateValue)
                notifyItemChanged(it)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return (itemList.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = itemList.getOrNull(position)
        // Every row gets a click listener, but only ViewBindingViewHolder subclasses receive the
        // row data.
        holder.itemView.setOnClickListener(ItemClickEventListener(this@SimpleDataListAdapter, holder, item))
        if(holder is ViewBindingViewHolder<*>)holder.bindNullable(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when(viewType){
            6 -> {
                DetailCommentFooterViewHolder(parent)
            }

            21 ->{
                LayoutLoadingTipViewHolder(parent)
            }

            else -> {
                NothingViewHolder(parent)
            }
        }
    }
}
