/*
 * Shows a list of preview images, each held as a Bundle that should carry a ThumbnailPicModel
 * under "p_item_key". getItemViewType reads that model to sort each item into a regular or long
 * image. onCreateViewHolder turns the type into one of two view holders, and onBindViewHolder
 * hands the item's Bundle to that holder.
 */
package com.sylato.rmt.preview.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.model.ImageType
import com.sylato.rmt.preview.viewholder.PreviewImageViewHolder
import com.sylato.rmt.preview.viewholder.PreviewLImageViewHolder
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.ui.NineGridView
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class PreviewAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Callers fill this list directly, so after any change they must notify the adapter
     * themselves.
     */
    val items = arrayListOf<Bundle>()

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // A Bundle without the model counts as a regular image.
        val data = item.getParcelable<ThumbnailPicModel>("p_item_key")?: return 0

        // 1 marks a long image, 0 a regular one
        return if (!data.w.isNullOrEmpty() && !data.h.isNullOrEmpty()) {
            val width = data.picWith
            val height = data.picHeight
            if (NineGridView.isHorizontalLongImg(width, height) || NineGridView.isVerticalLongImg(
                    width,
                    height
                )
            ) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder !is ViewBindingViewHolder<*>) {
            return
        }
        holder.bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A view type that matches no ImageType value falls back to IMAGE, so holder creation
        // never fails on an unknown type.
        return when (ImageType.values().firstOrNull { it.value == viewType } ?: ImageType.IMAGE) {
            ImageType.IMAGE -> {
                PreviewImageViewHolder(parent)
            }

            ImageType.LONGIMAGE -> {
                PreviewLImageViewHolder(parent)
            }
        }
    }
}
