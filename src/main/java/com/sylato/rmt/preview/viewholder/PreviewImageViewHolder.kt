/*
 * Binds a regular preview image. It shows and starts a loading spinner, attaches the shared click
 * and long-click listeners, and then asks Glide to load the model's url into the photo view, with
 * coverUrl as a thumbnail. A request listener hides and stops the spinner once the load either
 * fails or succeeds.
 */
package com.sylato.rmt.preview.viewholder

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.preview.listener.ImageClickListener
import app.preview.listener.ImageLongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sylato.rmt.databinding.ItemPreviewImageBinding
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class PreviewImageViewHolder(
    parent: ViewGroup,
    binding: ItemPreviewImageBinding = ItemPreviewImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : ViewBindingViewHolder<ItemPreviewImageBinding>(binding) {
    companion object {
        @JvmField val DEFAULT_FLAG = 0
    }

    override fun onBind(params: Bundle) {
        binding.loadingCycleV.visibility = View.VISIBLE
        binding.loadingCycleV.start()
        // The listeners are set before the model check, so they are in place even when nothing
        // gets loaded.
        binding.itemPhotoview.setOnClickListener(ImageClickListener.INSTANCE)
        binding.itemPhotoview.setOnLongClickListener(ImageLongClickListener.INSTANCE)

        // Binding stops here when the Bundle lacks the model or its url is null or empty.
        val dto = params.getParcelable<ThumbnailPicModel>("p_item_key")?: return

        if (dto.url.isNullOrEmpty()) return

        Glide.with(binding.root.context)
            .load(dto.url)
            .thumbnail(Glide.with(binding.root.context).load(dto.coverUrl))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingCycleV.let {
                        it.visibility = View.GONE
                        it.stop()
                    }
                    // Returning false lets Glide go on with its default handling of the failure,
                    // since the listener only hides the spinner.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    binding.loadingCycleV.let {
                        it.visibility = View.GONE
                        it.stop()
                    }
                    // Returning false lets Glide still set the drawable into itemPhotoview, since
                    // the listener only reacts to completion.
                    return false
                }

            })
            .into(binding.itemPhotoview)
    }
}
