package com.sylato.rmt.publish.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemPublishpostMediaBinding
import com.sylato.rmt.publish.adapter.PublishPostMediaAdapter
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent

/**
 * Hosts the nested media preview list and appends the picked entities to its adapter on each bind.
 */
class PublishPostMediaViewHolder : ViewBindingViewHolder<ItemPublishpostMediaBinding> {

    constructor(
        parent: ViewGroup,
        mLayoutBinding: ItemPublishpostMediaBinding = ItemPublishpostMediaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : super(mLayoutBinding)

    override fun onBind(entities: Bundle) {
        val adapter = binding.previewList.adapter
        // Without a PublishPostMediaAdapter attached nothing is added.
        adapter ?: return
        if (adapter !is PublishPostMediaAdapter) {
            return
        }
        // Taken before appending: the index where the new entries start, and the cell count with
        // any trailing "add" cell.
        val oldMediaSize = adapter.items.size
        val oldMediaItemCount = adapter.getItemCount()

        // A missing list or null entries are skipped. Each entity is wrapped under the same key
        // the child holder reads.
        entities.getParcelableArrayList<AppTakeAndUploadMediaPresent.MediaEntity>(
            "pal_image_tag_info_models"
        ).orEmpty()
            .filterNotNull()
            .forEach { item ->
                adapter.items.add(
                    Bundle().apply {
                        putParcelable("pal_image_tag_info_model", item)
                    }
                )
            }
        // The old "add" cell sat where the new entries start; it is reported removed and every
        // cell from there on inserted: 2 old and 3 new items give removed(2), inserted(2, 4).
        if (oldMediaItemCount > oldMediaSize) adapter.notifyItemRemoved(oldMediaSize)
        adapter.notifyItemRangeInserted(oldMediaSize, adapter.getItemCount() - oldMediaSize)
    }
}
