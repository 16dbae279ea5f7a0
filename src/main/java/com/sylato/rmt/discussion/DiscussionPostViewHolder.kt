/*
 * Binds one discussion post row in a list. Content and the action bar are bound through
 * PostItemBinder, and thumbnail pictures go into a NineGridView through a PicGridAdapter. The
 * grid's tag holds the last bound picture list, so rebinding an equal list skips building a new
 * adapter. Each holder keeps one NineImgLoader across binds and clears it before a new adapter is
 * set. The adapter collects one PlayGifTarget per bound cell and passes the whole list to the
 * loader when the last cell is bound.
 */
package com.sylato.rmt.discussion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.discussion.post.NineGridGifListener
import app.discussion.post.PostImageClickListener
import app.discussion.post.CommentInputHelper as PostItemBinder
import app.extension.view.core.bundle.BundleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDiscussionPostBinding
import com.sylato.rmt.databinding.ItemDiscussionPostPicBinding
import com.sylato.rmt.repository.DiscussionPostModel
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.ui.NineGridView
import com.sylato.rmt.ui.NineImgLoader
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DiscussionPostViewHolder(parent: ViewGroup, context: Context = parent.context) : ViewBindingViewHolder<ItemDiscussionPostBinding>(
    inflateBinding(parent)
) {
    val imgLoader: NineImgLoader = NineImgLoader().apply {
        onGifPlayingListener = NineGridGifListener(this@DiscussionPostViewHolder)
    }
    /**
     * statTracker binds content before the pictures and the action bar after them.
     */
    private val statTracker = PostItemBinder()

    /**
     * Grid spacing is set once per holder, not on every bind.
     */
    init {
        binding.discussionPostPicsRv.run {
            setGridSpacing(this.context.resources.getDimensionPixelOffset(R.dimen.discussion_post_pic_spacing))
        }
    }

    override fun onBind(params: Bundle) {
        statTracker.bindContent(params, binding.root)

        val postModel = params.getParcelable<DiscussionPostModel>("p_post_model")
        if (postModel != null) {
            val identity = BundleUtils.getReceiverUiIdentity(params)
            // The grid is touched only when both the post model and the receiver identity are
            // present. Otherwise it keeps whatever the previous bind left.
            if (identity != null) {
                // takeIf turns an empty list into null, so empty lists also reach the GONE branch.
                postModel.thumbnailPics?.takeIf { it.isNotEmpty() }?.let { pics ->
                    binding.discussionPostPicsRv.run {
                        visibility = View.VISIBLE
                        // Same pictures already bound, nothing to reload
                        if (tag == pics) {
                            return@run
                        }
                        tag = pics
                        imgLoader.clear()
                        setAdapter(PicGridAdapter(identity, pics, imgLoader))
                    }
                } ?: {
                    binding.discussionPostPicsRv.run {
                        visibility = View.GONE
                    }
                }()
            }
        }

        statTracker.bindActionBar(params, binding.root)
    }

    class PicViewHolder(
        parent: ViewGroup,
        val binding: ItemDiscussionPostPicBinding = inflatePicBinding(parent)
    ) : NineGridView.ViewHolder(binding.root) {

        fun setPicTagVisibility2(visibility: Boolean) {
            binding.discussionPostPicTag.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        companion object {
            private fun inflatePicBinding(parent: ViewGroup): ItemDiscussionPostPicBinding {
                // The cell is inflated with no parent, so the root's XML layout params are not
                // built against any parent.
                return ItemDiscussionPostPicBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_discussion_post_pic, null, false)
                )
            }
        }
    }

    class PicGridAdapter(
        @JvmField val identity: String,
        @JvmField val pics:List<ThumbnailPicModel>,
        val imgLoader: NineImgLoader
    ) : NineGridView.Adapter() {

        private val playGifTargets = arrayListOf<NineImgLoader.PlayGifTarget>()

        /**
         * A null model or a non-numeric string yields 0; for example "640" gives 640 and "abc"
         * gives 0.
         */
        private fun ThumbnailPicModel?.parseHeight() = this?.h?.toIntOrNull()?:0

        private fun ThumbnailPicModel?.parseWidth() = this?.w?.toIntOrNull()?:0

        override fun getImageHeight(index: Int): Int {
            return pics.getOrNull(index).parseHeight()
        }

        override fun getImageWidth(index: Int): Int {
            return pics.getOrNull(index).parseWidth()
        }

        override fun getItemCount(): Int {
            return pics.size
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup): NineGridView.ViewHolder {
            return PicViewHolder(parent)
        }

        /**
         * Holders that are not PicViewHolder are left untouched.
         */
        override fun onBindViewHolder(holder: NineGridView.ViewHolder, index: Int) {
            if (holder is PicViewHolder) {
                holder.itemView.setOnClickListener(PostImageClickListener(this, index))
                pics.getOrNull(index)?.let { thumbnailPic ->
                    val isGif = thumbnailPic.isGif
                    val picView = holder.binding.discussionPostPicIv
                    val imageWidth: Int = thumbnailPic.parseWidth()
                    val imageHeight: Int = thumbnailPic.parseHeight()
                    // The long-image check comes first, so a long GIF gets the long-image tag
                    // rather than the GIF tag.
                    val sizeTexts = if (NineGridView.isHorizontalLongImg(imageWidth, imageHeight) || NineGridView.isVerticalLongImg(imageWidth, imageHeight)) {
                        picView.context.getString(R.string.discussion_pic_tag_largest)
                    } else if (isGif) {
                        picView.context.getString(R.string.discussion_pic_tag_gif)
                    } else {
                        null
                    }
                    if (sizeTexts != null) {
                        holder.setPicTagVisibility2(true)
                        holder.binding.discussionPostPicTag.text = sizeTexts
                    } else {
                        holder.setPicTagVisibility2(false)
                    }
                    playGifTargets.add(
                        imgLoader.createPlayGifTarget(
                            index,
                            picView,
                            if (isGif) thumbnailPic.gifUrl ?: thumbnailPic.url else null,
                            thumbnailPic.coverUrl ?: thumbnailPic.url,
                            imageWidth,
                            imageHeight,
                            RoundedCornersTransformation(
                                picView.context.resources.getDimensionPixelOffset(R.dimen.discussion_post_pic_radius),
                                picView.context.resources.getDimensionPixelOffset(R.dimen.pic_border_width)
                            )
                        )
                    )
                    // Start loading once the last cell has been bound
                    if (getItemCount() == index + 1 && playGifTargets.isNotEmpty()) {
                        imgLoader.load(playGifTargets)
                    }
                }
            }
        }
    }

    companion object {
        private fun inflateBinding(parent: ViewGroup): ItemDiscussionPostBinding {
            return ItemDiscussionPostBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_discussion_post, parent, false)
            )
        }
    }
}
