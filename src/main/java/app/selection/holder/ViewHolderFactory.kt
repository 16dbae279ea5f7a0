/*
 * Strategy for producing the adapter's BaseViewHolder from an inner RecyclerView holder, the
 * owning MultiSelectAdapter and the parent ViewGroup.
 */
package app.selection.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sylato.support.adapter.MultiSelectAdapter
import sylato.support.adapter.multiselect.viewholder.BaseViewHolder

interface ViewHolderFactory {
    fun createViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        adapter: MultiSelectAdapter,
        viewGroup: ViewGroup
    ): BaseViewHolder
}
