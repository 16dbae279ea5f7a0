/*
 * Binds one option row of a select dialog from a Bundle: it shows the title text and sizes it by
 * the ContentTextSize entry whose itemType equals the row's integer id. The default binding
 * argument inflates the row layout into the parent without attaching it, so callers pass only the
 * parent.
 */
package com.sylato.rmt.ui.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.settings.ContentTextSize
import com.sylato.rmt.databinding.ItemCommonSelectDialogBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class CommonSelectItemViewHolder(parent: ViewGroup, binding: ItemCommonSelectDialogBinding = parent.inflateBinding()) :
    ViewBindingViewHolder<ItemCommonSelectDialogBinding>(binding) {
    override fun onBind(params: Bundle) {
        binding.selectDialogItemText.run {
            val text = params.getString(CommonSelectModel.S_ITEM_TITLE_TEXT)
            setText(text)
            val id = params.getInt(CommonSelectModel.I_ITEM_ID)
            val itemValues = ContentTextSize.values()
            // Unknown ids fall back to the normal text size
            val mode = itemValues.find { it.itemType == id } ?: ContentTextSize.NORMAL
            // getDimension already returns density-scaled pixels, so the size is applied as raw
            // pixels to avoid scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(mode.dimenRes))
        }
    }

    companion object {
        private fun ViewGroup.inflateBinding(): ItemCommonSelectDialogBinding {
            return ItemCommonSelectDialogBinding.inflate(LayoutInflater.from(context), this, false)
        }
    }
}
