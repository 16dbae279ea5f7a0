package sylato.support.adapter.multiselect.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of MultiSelectAdapter: holds the wrapped adapter's own holder ([innerHolder]), which the
 * wrapped adapter binds.
 */
open class BaseViewHolder(itemView: View, val innerHolder: RecyclerView.ViewHolder) : RecyclerView.ViewHolder(itemView) {

    /** Shows the row's selection state; rows that can't be selected show nothing. */
    open fun bindSelection(selectMode: Int, isSelected: Boolean) {}
}
