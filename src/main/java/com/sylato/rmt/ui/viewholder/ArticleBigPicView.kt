/*
 * Shows an article list row with one large picture. The picture is sized once, when the holder is
 * created. Each bind passes the title, author, tags and other text fields to ArticleContentHolder
 * and loads the first thumbnail into the picture.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import app.log2.findView
import app.log2.loadImage

import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemArticleBigPicBinding
import com.sylato.rmt.repository.ThumbnailPicModel

class ArticleBigPicView(parent: ViewGroup) : ViewBindingViewHolder<ItemArticleBigPicBinding>(
    ItemArticleBigPicBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {

    private val contentHolder = ArticleContentHolder(itemView)

    /**大图*/
    private var imageView: ImageView? = findView(R.id.normalArticleOnePicImage1)

    /**
     * The size depends only on screen width and resources, so it is set once here rather than on
     * every bind; the XML size is overridden.
     */
    init {
        imageView?.let {
            val context = it.context
            val imageWidth = ArticleContentHolder.getBigImageWidth(context)
            val imageHeight = ArticleContentHolder.getBigImageHeight(imageWidth)
            it.layoutParams.width = imageWidth
            it.layoutParams.height = imageHeight
        }
    }

    override fun onBind(params: Bundle) {
        contentHolder.setData(params, adapterPosition)

        /** 图片加载*/
        val thumbnailPics = params.getParcelableArrayList<ThumbnailPicModel>(
            "pal_article_thumbnail_pics_model"
        )
        // With no thumbnail list nothing is loaded. With an empty list, loadImage is given a null
        // url.
        thumbnailPics?.let {
            imageView?.let { view ->
                loadImage(view, it.getOrNull(0)?.url)
            }
        }
    }


}
