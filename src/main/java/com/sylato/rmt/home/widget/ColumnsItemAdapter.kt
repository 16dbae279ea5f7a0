/*
 * Adapter for a horizontal list that shows one picture-and-title card for each Bundle in items.
 * Each ViewHolder keeps the receiverId it was given when created. On bind it loads its image
 * through Glide with a center crop and rounded corners. It then attaches a click listener built
 * from the holder and that item's Bundle.
 */
package com.sylato.rmt.home.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.banner.ColumnsItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemColumnsItemBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ColumnsItemAdapter : RecyclerView.Adapter<ColumnsItemAdapter.ViewHolder>() {
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the value they were
     * built with.
     */
    var receiverId: String? = null
    /**
     * Callers change this list directly and must call a notify method afterwards for the list to
     * update.
     */
    val items: MutableList<Bundle> = ArrayList()
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull passes null instead of throwing when position is past the end of items.
        holder.bindNullable(items.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent, receiverId)
    }

    class ViewHolder(
        group: ViewGroup,
        @JvmField val receiverId: String?,
        context: Context = group.context,
    ) : ViewBindingViewHolder<ItemColumnsItemBinding>(
        ItemColumnsItemBinding.inflate(
            LayoutInflater.from(context),
            group,
            false
        )
    ) {
        override fun onBind(params: Bundle) {
            val iv = binding.columnsItemPic
            val cornersRadius =
                iv.context.resources.getDimensionPixelOffset(R.dimen.columns_item_pic_radius)
            // CenterCrop runs before the corner rounding, so the corners are cut on the cropped
            // image.
            val options = RequestOptions().transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    cornersRadius,
                    defaultFlag
                )
            )
            //加载图片
            Glide.with(iv)
                .load(params.getString("s_columns_item_pic_key"))
                .apply(options)
                .into(iv)
            //加载标题
            binding.columnsItemTitle.text = params.getString("s_columns_item_title_key")
            // Set on every bind so that a recycled view never fires with an earlier item's Bundle.
            itemView.setOnClickListener(
                ColumnsItemClickListener(
                    this,
                    params
                )
            )
        }

        companion object {
            const val defaultFlag = 0
        }
    }

}
