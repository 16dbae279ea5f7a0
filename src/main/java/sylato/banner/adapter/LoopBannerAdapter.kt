/*
 * Wraps a real adapter and maps its own positions onto it by modulo. With infiniteLoop on and more
 * than one real item, it reports a fixed 500 positions that cycle through the real data. Creation,
 * binding, view types, recycling and stable-id changes are delegated. While attached, it observes
 * the real adapter and re-emits its change events, calling onDataChanged after full changes,
 * inserts and removals.
 */
package sylato.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoopBannerAdapter<VH: RecyclerView.ViewHolder>(
    // 真实的 Adapter
    val realAdapter: RecyclerView.Adapter<VH>,
    val onDataChanged: (()->Unit)?
) :  RecyclerView.Adapter<VH>(){

    /**
     * Read on each getItemCount call; changing it does not notify observers by itself.
     */
    var infiniteLoop = false

    /**
     * Real positions are forwarded unchanged, so they line up with virtual positions only within
     * the first real-count positions. Moves pass only the from and to positions on.
     */
    val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
            onDataChanged?.invoke()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
            onDataChanged?.invoke()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
            onDataChanged?.invoke()
        }

    }

    /**
     * For example, 3 real items with looping give 500 positions, while 1 item gives 1 whether
     * looping is on or off.
     */
    override fun getItemCount(): Int {
        return if (infiniteLoop && realAdapter.itemCount > 1) {
            // 无限循环时把数量放大
            500
        } else {
            realAdapter.itemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        return virtualPositionToReal(position).let { pos ->
            realAdapter.getItemViewType(pos)
        }
    }

    /**
     * Observer registration is tied to attach and is undone on detach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        realAdapter.onAttachedToRecyclerView(recyclerView)
        realAdapter.registerAdapterDataObserver(mAdapterDataObserver)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        realAdapter.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        virtualPositionToReal(position).let { pos ->
            realAdapter.onBindViewHolder(holder, pos)
        }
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

    override fun onFailedToRecycleView(holder: VH): Boolean {
        super.onFailedToRecycleView(holder)
        return realAdapter.onFailedToRecycleView(holder)
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
        realAdapter.setHasStableIds(hasStableIds)
    }

    /**
     * Adding size keeps the result non-negative for positions down to -size. For example, with
     * size 3, position 7 gives (7+3)%3 = 1, and size 0 always gives 0.
     */
    private fun virtualPositionToReal(position: Int): Int {
        return realAdapter.itemCount.let { size ->
            when(size){
                0-> 0
                else-> (position + size) % size
            }
        }
    }
}
