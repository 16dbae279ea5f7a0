/*
 * A horizontal LinearLayout that shows one icon per tag. loadTagInfoModels resizes a pool of
 * ImageViews to match the tag count, reusing children that already exist. It then uses Glide to
 * load each tag's icon URL into the view at the same index. mTagViewList and the layout's children
 * are always added and removed together, so each list index matches the view added at that
 * position.
 */
package com.sylato.rmt.ui.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.szpmc.rmt.R
import com.sylato.rmt.repository.TagInfoModel
import java.util.LinkedList

class ArticleTagsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val mTagViewList = LinkedList<ImageView>()
    private val mTagSpacing =
        context.resources.getDimensionPixelOffset(R.dimen.item_normal_article_tag_view_spacing)

    init {
        orientation = HORIZONTAL
    }

    /**
     * Grows or shrinks the pool to exactly needSize and returns the live list.
     */
    private fun ensureTagViewList(needSize: Int): List<ImageView> {
        val origSize = mTagViewList.size
        val diffSize = origSize - needSize

        when {
            diffSize > 0 -> {
                // 需要的个数小,删除后面多余的.
                if (needSize < origSize) {
                    // Removing at needSize repeatedly works because each removal shifts the next
                    // view down. For example, with 4 views and needSize 2, index 2 is removed
                    // twice, leaving 2 views.
                    repeat(origSize - needSize) {
                        val imageView = mTagViewList.removeAt(needSize)
                        removeView(imageView)
                    }
                }
            }

            diffSize < 0 -> {
                // 需要的个数大,新增,并设置StartSpacing.
                repeat(-diffSize) {
                    val tagView = generateTagView()
                    // Only views after the first get the start margin, so spacing falls between
                    // icons and not before the first one.
                    if (mTagViewList.isNotEmpty()) {
                        (tagView.layoutParams as? LayoutParams)?.marginStart = mTagSpacing
                    }
                    addView(tagView)
                    mTagViewList.add(tagView)
                }
            }
        }

        return mTagViewList
    }

    private fun generateTagView(): ImageView {
        return ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER
        }
    }

    fun loadTagInfoModels(tagInfoModels: List<TagInfoModel>) {
        // An empty list removes every tag view, and no loads are made.
        ensureTagViewList(tagInfoModels.size)
            .forEachIndexed { index, imageView ->
                tagInfoModels.getOrNull(index)?.also { tagInfoModel ->
                    Glide.with(context).load(tagInfoModel.iconUrl)
                        .into(imageView)
                }
            }
    }
}
