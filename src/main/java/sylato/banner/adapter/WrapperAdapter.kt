/*
 * Forwards adapter calls to a wrapped adapter with positions unchanged, so subclasses can override
 * only the calls they need. It copies the wrapped adapter's stable-id setting at construction.
 * While attached to a RecyclerView, it observes the wrapped adapter and turns every change event
 * into notifyDataSetChanged, which rebinds all items instead of animating ranges.
 */
package sylato.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class WrapperAdapter<VH: RecyclerView.ViewHolder>(
    // 要包装的 Adapter
    val realAdapter: RecyclerView.Adapter<VH>
) :  RecyclerView.Adapter<VH>(){

    /**
     * Calls super directly, so any override of setHasStableIds is bypassed. The call succeeds
     * because no observers are registered yet during init, and setHasStableIds rejects changes
     * once observers exist.
     */
    init {
        super.setHasStableIds(realAdapter.hasStableIds())
    }

    /**
     * Every range event collapses to a full refresh, so position and count details are discarded.
     */
    val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyDataSetChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

    }

    /**
     * Count, view type and id all come straight from the wrapped adapter at the same position.
     */
    override fun getItemCount(): Int {
        return realAdapter.itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return realAdapter.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        return realAdapter.getItemId(position)
    }

    /**
     * Registers on attach and unregisters on detach, so change events only propagate while
     * attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        realAdapter.onAttachedToRecyclerView(recyclerView)
        realAdapter.registerAdapterDataObserver(mAdapterDataObserver)
    }

    /**
     * These view callbacks do not call super, because the base versions are empty.
     */
    override fun onViewRecycled(holder: VH) {
        realAdapter.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        realAdapter.onBindViewHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        realAdapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        realAdapter.onViewDetachedFromWindow(holder)
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): VH {
        return realAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        realAdapter.onDetachedFromRecyclerView(recyclerView)
        realAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)
    }

}
