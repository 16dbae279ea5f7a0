package sylato.support.adapter.multiselect.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sylato.support.adapter.MultiSelectAdapter
import sylato.support.adapter.databinding.ZsaItemRootBinding

/**
 * A selectable row: the wrapped holder's view sits in the container beside a round check box, which
 * shows only while a selection is going on; a tap then toggles the row instead of opening it.
 */
class SelectableViewHolder(
    private val binding: ZsaItemRootBinding,
    innerHolder: RecyclerView.ViewHolder,
    private val adapter: MultiSelectAdapter
) : BaseViewHolder(binding.root, innerHolder) {

    /** Lies over the wrapped row while selecting, so a tap toggles the row instead of opening it. */
    private val tapCover = View(binding.root.context)

    init {
        (innerHolder.itemView.parent as? ViewGroup)?.removeView(innerHolder.itemView)
        binding.container.addView(innerHolder.itemView)
        binding.container.addView(tapCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val toggle = View.OnClickListener { adapter.toggleSelection(bindingAdapterPosition) }
        binding.checkBox.setOnClickListener(toggle)
        tapCover.setOnClickListener(toggle)
    }

    override fun bindSelection(selectMode: Int, isSelected: Boolean) {
        val selecting = selectMode == MultiSelectAdapter.MODE_SELECTING
        binding.checkBox.visibility = if (selecting) View.VISIBLE else View.GONE
        binding.checkBox.setChecked(isSelected, binding.checkBox.isChecked != isSelected && selecting)
        // Outside a selection the wrapped row takes its own taps.
        tapCover.visibility = if (selecting) View.VISIBLE else View.GONE
    }
}
