/*
 * Builds a SelectableViewHolder by inflating the shared root item layout and pairing it with the
 * supplied inner holder and adapter.
 */
package app.selection.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sylato.support.adapter.MultiSelectAdapter
import sylato.support.adapter.databinding.ZsaItemRootBinding
import sylato.support.adapter.multiselect.viewholder.BaseViewHolder
import sylato.support.adapter.multiselect.viewholder.SelectableViewHolder

class SelectableViewHolderFactory : ViewHolderFactory {
    override fun createViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        adapter: MultiSelectAdapter,
        viewGroup: ViewGroup
    ): BaseViewHolder {
        // Inflated with the inner item's context and attachToRoot false, so viewGroup only
        // supplies layout params and RecyclerView attaches the view itself.
        val binding =
            ZsaItemRootBinding.inflate(LayoutInflater.from(viewHolder.itemView.context), viewGroup, false)
        return SelectableViewHolder(binding, viewHolder, adapter)
    }
}
