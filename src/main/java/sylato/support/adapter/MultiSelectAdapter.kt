package sylato.support.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectionCallback
import app.selection.holder.SelectableViewHolderFactory
import app.selection.holder.ViewHolderFactory
import app.selection.menubar.MenuBarListener
import app.selection.menubar.SelectionMenuBar
import sylato.support.adapter.multiselect.viewholder.BaseViewHolder

/**
 * Wraps a list adapter to add multi-selection: while selecting ([MODE_SELECTING]) every row whose
 * view type is not in [unselectableViewTypes] shows a check box, and the menu bar (select all,
 * delete) is handed to [onMenuBarVisibilityChanged] to show. Delete reports the selected
 * positions through [SelectionCallback.onSelectionChanged] and ends the selection.
 */
class MultiSelectAdapter(
    activity: ComponentActivity,
    private val innerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val callback: SelectionCallback,
    onMenuBarVisibilityChanged: (View, Boolean) -> Unit,
    private val unselectableViewTypes: Array<Int>,
    private val holderFactory: ViewHolderFactory = SelectableViewHolderFactory()
) : WrapperAdapter<BaseViewHolder>(), MenuBarListener {

    /** [MODE_NORMAL], [MODE_SELECTING], or a state the host sets (4: nothing to edit). */
    @JvmField
    var selectMode = MODE_NORMAL

    private val selected = sortedSetOf<Int>()

    private val menuBar = SelectionMenuBar(activity, Gravity.BOTTOM, onMenuBarVisibilityChanged).also {
        it.listener = this
    }

    private val menuBarView: View by lazy { menuBar.getView() }

    init {
        innerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                selected.clear()
                notifyDataSetChanged()
                updateMenuBar()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                shiftSelection(positionStart, itemCount)
                notifyItemRangeInserted(positionStart, itemCount)
                callback.onItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                selected.removeAll { it >= positionStart && it < positionStart + itemCount }
                shiftSelection(positionStart + itemCount, -itemCount)
                notifyItemRangeRemoved(positionStart, itemCount)
                callback.onItemRangeChanged(positionStart, itemCount)
                updateMenuBar()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                val remapped = selected.map { movedPosition(it, fromPosition, toPosition, itemCount) }
                selected.clear()
                selected.addAll(remapped)
                notifyDataSetChanged()
                callback.onItemMoved(fromPosition, toPosition)
            }
        })
    }

    private fun movedPosition(p: Int, from: Int, to: Int, count: Int): Int = when {
        p >= from && p < from + count -> p - from + to
        from < to && p >= from + count && p < to + count -> p - count
        from > to && p >= to && p < from -> p + count
        else -> p
    }

    private fun shiftSelection(from: Int, by: Int) {
        val moved = selected.filter { it >= from }
        selected.removeAll(moved.toSet())
        moved.forEach { selected.add(it + by) }
    }

    fun isSelectable(position: Int): Boolean =
        position in 0 until innerAdapter.itemCount && innerAdapter.getItemViewType(position) !in unselectableViewTypes

    fun startSelection() {
        if (selectMode == MODE_SELECTING) return
        selectMode = MODE_SELECTING
        selected.clear()
        menuBar.onMenuBarVisibilityChangedListener(menuBarView, true)
        updateMenuBar()
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
        callback.onSelectionStart()
    }

    fun endSelection() {
        if (selectMode != MODE_SELECTING) return
        selectMode = MODE_NORMAL
        selected.clear()
        menuBar.onMenuBarVisibilityChangedListener(menuBarView, false)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
        callback.onCancel()
    }

    fun toggleSelection(position: Int) {
        if (selectMode != MODE_SELECTING || !isSelectable(position)) return
        if (!selected.remove(position)) selected.add(position)
        notifyItemChanged(position, PAYLOAD_SELECTION)
        updateMenuBar()
    }

    private fun selectableCount() = (0 until innerAdapter.itemCount).count { isSelectable(it) }

    private fun updateMenuBar() = menuBar.onSelectionCountChanged(selected.size, selectableCount())

    /** Selects every row, or clears the selection when every row is already selected. */
    override fun onSelectAll() {
        if (selectMode != MODE_SELECTING) return
        val all = (0 until innerAdapter.itemCount).filter { isSelectable(it) }
        if (selected.size == all.size) selected.clear() else selected.addAll(all)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
        updateMenuBar()
    }

    override fun delete() {
        if (selectMode != MODE_SELECTING || selected.isEmpty()) return
        val positions = ArrayList(selected)
        selected.clear()
        endSelection()
        callback.onSelectionChanged(positions)
    }

    override fun getItemCount(): Int = innerAdapter.itemCount

    override fun getItemViewType(position: Int): Int = innerAdapter.getItemViewType(position)

    override fun getItemId(position: Int): Long = innerAdapter.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inner = innerAdapter.onCreateViewHolder(parent, viewType)
        return if (viewType in unselectableViewTypes) BaseViewHolder(inner.itemView, inner)
        else holderFactory.createViewHolder(inner, this, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        innerAdapter.onBindViewHolder(holder.innerHolder, position)
        holder.bindSelection(selectMode, position in selected)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.all { it == PAYLOAD_SELECTION }) {
            holder.bindSelection(selectMode, position in selected)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) = innerAdapter.onViewRecycled(holder.innerHolder)

    override fun onViewAttachedToWindow(holder: BaseViewHolder) = innerAdapter.onViewAttachedToWindow(holder.innerHolder)

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) = innerAdapter.onViewDetachedFromWindow(holder.innerHolder)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = innerAdapter.onAttachedToRecyclerView(recyclerView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = innerAdapter.onDetachedFromRecyclerView(recyclerView)

    companion object {
        const val MODE_NORMAL = 1
        const val MODE_SELECTING = 2
        private const val PAYLOAD_SELECTION = "selection"
    }
}
