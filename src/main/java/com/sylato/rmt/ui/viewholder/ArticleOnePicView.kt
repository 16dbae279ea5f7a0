/*
 * Binds an article row that has one thumbnail. The shared ArticleContentHolder fills in the common
 * article fields. The single ImageView is sized once when the holder is built, and on each bind it
 * gets the first thumbnail URL.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.log2.findView
import app.log2.loadImage
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemArticleOnePicBinding
import com.sylato.rmt.repository.ThumbnailPicModel

class ArticleOnePicView(parent: ViewGroup) : ViewBindingViewHolder<ItemArticleOnePicBinding>(
    ItemArticleOnePicBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    private val contentHolder = ArticleContentHolder(itemView)

    private var imageView: ImageView? = findView(R.id.normalArticleOnePicImage1)

    /**
     * Width and height come from static helpers on ArticleContentHolder, with the height derived
     * from the width. The image box is therefore fixed before the first bind and is never resized
     * when the holder is recycled.
     */
    init {
        imageView?.also {
            val imageWidth = ArticleContentHolder.getImageWidth(it.context)
            val imageHeight = ArticleContentHolder.getImageHeight(imageWidth)
            it.layoutParams.width = imageWidth
            it.layoutParams.height = imageHeight
        }
    }

    override fun onBind(params: Bundle) {
        contentHolder.setData(params, adapterPosition)
        val thumbnailPicModels =
            params.getParcelableArrayList<ThumbnailPicModel>("pal_article_thumbnail_pics_model")
        // A null or empty thumbnail list skips loadImage entirely, so the view keeps whatever it
        // showed before.
        if (!thumbnailPicModels.isNullOrEmpty()) {
            imageView?.also { its ->
                loadImage(its, thumbnailPicModels.getOrNull(0)?.url)
            }
        }
    }
}
