/*
 * Base adapter backed by a mutable items list; binding attaches an ItemClickListener built from
 * the adapter and the bound position.
 */
package sylato.banner.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banner.click.ItemClickListener

abstract class DataListAdapter<T,VH: RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>(){
    var itemClickListener: ((DataListAdapter<T,VH>,View,Int)->Unit)? = null
    val items = mutableListOf<T>()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Subclasses call super to attach the click listener, which is replaced on every bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }
}
