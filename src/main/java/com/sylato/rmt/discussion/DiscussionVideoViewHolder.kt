/*
 * Lays out the video part of a discussion post in a list item. It reads the post model and
 * receiver id from the bind bundle and sorts the video's width and height into an aspect. It then
 * resizes the cover view's constraint params to fit that aspect, queues the cover load, adds a
 * measure listener, shows the duration and sets the click handler. The PostItemBinder's
 * bindContent runs before this work and bindActionBar runs after it, whatever the bundle holds.
 */
package com.sylato.rmt.discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import app.extension.view.core.bundle.BundleUtils

import app.discussion.post.ImageAspect
import app.discussion.post.CommentInputHelper as PostItemBinder
import app.discussion.post.VideoClickListener
import app.discussion.post.VideoCoverLoadRunnable
import app.discussion.post.ViewMeasuredListener
import app.log2.formatDuration

import com.sylato.rmt.databinding.ItemDiscussionVideoBinding
import com.sylato.rmt.repository.DiscussionPostModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class DiscussionVideoViewHolder(
    parent: ViewGroup,
    binding: ItemDiscussionVideoBinding = ItemDiscussionVideoBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : ViewBindingViewHolder<ItemDiscussionVideoBinding>(binding) {

    /**
     * One PostItemBinder per holder, reused on every bind of this recycled view.
     */
    private val impressionTracker = PostItemBinder()

    override fun onBind(params: Bundle) {
        impressionTracker.bindContent(params, binding.root)
        // The return@run exits leave only this block, so a bundle without a post model or receiver
        // id still reaches bindActionBar below.
        run {
            val postModel = params.getParcelable<DiscussionPostModel>("p_post_model") ?: return@run
            val postId = BundleUtils.getReceiverId(params) ?: return@run

            // For example, 1920x1080 gives Landscape, 720x1280 gives Portrait, 0x1280 gives
            // Unknown, and a post with no videoInfo also gives Unknown.
            val aspect = postModel.videoInfo?.run {
                when {
                    widthValue <= 0 || heightValue <= 0 -> ImageAspect.Unknown
                    widthValue > heightValue -> ImageAspect.Landscape
                    widthValue < heightValue -> ImageAspect.Portrait
                    else -> ImageAspect.Square
                }
            } ?: ImageAspect.Unknown
            val coverUrl = postModel.videoInfo?.cover
            if (coverUrl == null) {
                // Without a cover the whole group is hidden and none of the sizing, loading or
                // click setup below runs.
                binding.postItemVideoIvGroup.isGone = true
            } else {
                when (aspect) {
                    // Width and height 0 mean match-constraint, and "H,16:9" derives height from
                    // width, so a 1080px-wide cover becomes 607.5px tall across the full available
                    // width.
                    ImageAspect.Landscape -> {
                        val layoutParams = binding.postItemVideoIv.layoutParams
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams.width = 0
                            layoutParams.height = 0
                            layoutParams.dimensionRatio = "H,16:9"
                            layoutParams.matchConstraintPercentWidth = 1f
                            layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                            // Assigning the params back is what requests a new layout; changing
                            // the fields alone does not.
                            binding.postItemVideoIv.layoutParams = layoutParams
                        }
                    }
                    // Portrait takes 42.8% of the width, pinned to the start by bias 0, so a
                    // 1000px parent gives about 428x761.
                    ImageAspect.Portrait -> {
                        val layoutParams = binding.postItemVideoIv.layoutParams
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams.width = 0
                            layoutParams.height = 0
                            layoutParams.dimensionRatio = "H,9:16"
                            layoutParams.matchConstraintPercentWidth = 0.428f
                            layoutParams.horizontalBias = 0f
                            binding.postItemVideoIv.layoutParams = layoutParams
                        }
                    }
                    // Square takes 57.8% of the width, pinned to the start, so a 1000px parent
                    // gives 578x578.
                    ImageAspect.Square -> {
                        val layoutParams = binding.postItemVideoIv.layoutParams
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams.width = 0
                            layoutParams.height = 0
                            layoutParams.dimensionRatio = "H,1:1"
                            layoutParams.matchConstraintPercentWidth = 0.578f
                            layoutParams.horizontalBias = 0f
                            binding.postItemVideoIv.layoutParams = layoutParams
                        }
                    }
                    ImageAspect.Unknown -> {
                        // A cover URL with unusable dimensions is hidden just like a missing
                        // cover.
                        binding.postItemVideoIvGroup.isGone = true
                    }
                }
                if (aspect != ImageAspect.Unknown) {
                    // The group is shown again here because an earlier bind of this recycled
                    // holder may have hidden it.
                    binding.postItemVideoIvGroup.isGone = false
                    // Posting queues the load on the view's message queue, so it runs after this
                    // bind returns.
                    binding.postItemVideoIv.post(VideoCoverLoadRunnable(this, coverUrl))
                    with(binding.postItemVideoIv) {
                        viewTreeObserver.addOnGlobalLayoutListener(ViewMeasuredListener(this))
                    }
                    // A null duration sets null text, which clears the label left by a previous
                    // bind.
                    binding.postItemVideoTimeTv.text = postModel.videoInfo?.videoDuration?.let {
                        it.formatDuration()
                    }
                    binding.postItemVideoIv.setOnClickListener(VideoClickListener(postId, params));
                }
            }
        }
        impressionTracker.bindActionBar(params, binding.root)
    }

    private companion object {

        const val DEFAULT_FLAG = 0
    }

}
