/*
 * Binds a video article row. ArticleContentHolder fills the common fields. The single ImageView is
 * sized once with the big-image width and its derived height, and on each bind it gets the first
 * thumbnail URL.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.log2.findView
import app.log2.loadImage
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemVideoArticleBinding
import com.sylato.rmt.repository.ThumbnailPicModel

class ArticleVideoView(parent: ViewGroup) : ViewBindingViewHolder<ItemVideoArticleBinding>(
    ItemVideoArticleBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    private val contentHolder = ArticleContentHolder(itemView)

    private var imageView: ImageView? = findView(R.id.normalArticleOnePicImage1)

    /**
     * Sizing happens in init, so a recycled holder keeps the same dimensions across binds.
     */
    init {
        imageView?.also {
            val bigImageWidth = ArticleContentHolder.getBigImageWidth(it.context)
            val bigImageHeight = ArticleContentHolder.getBigImageHeight(bigImageWidth)
            it.layoutParams.width = bigImageWidth
            it.layoutParams.height = bigImageHeight
        }
    }

    override fun onBind(params: Bundle) {
        contentHolder.setData(params, adapterPosition)
        // Unlike the one-picture row, an empty list still calls loadImage, passing the null URL
        // that getOrNull(0) returns.
        params.getParcelableArrayList<ThumbnailPicModel>("pal_article_thumbnail_pics_model")
            ?.also { thumbnailPicModels ->
                imageView?.also {
                    loadImage(it, thumbnailPicModels.getOrNull(0)?.url)
                }
            }
    }
}
