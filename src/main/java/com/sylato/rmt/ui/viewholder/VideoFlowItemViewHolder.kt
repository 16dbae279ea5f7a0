/*
 * Binds one video-feed card from a Bundle of keyed values (title, author name and avatar, preview
 * picture, duration) and sets a click that posts an item-click event to a receiver found on
 * EventBus by an id from the same Bundle. The preview path takes the picture size reported by the
 * API, keeps its height/width ratio between 9:16 and 16:9, writes that ratio into the
 * ConstraintLayout params and has Glide load the image at that size. Each bind hides the mask
 * first, and the preview load's onEnd callback shows it again. A transition name built from the
 * position and title is set on the root and also sent with the click event, so both ends see the
 * same name.
 */
package com.sylato.rmt.ui.viewholder

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.comment.ui.action.FlowEventType
import app.log2.AppUtils
import app.log2.AppUtils.setLoadedListener
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import common.bus.EventBus
import com.bumptech.glide.Glide
import app.event.EventReceiver
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemVideoFlowBinding
import com.sylato.rmt.repository.ThumbnailPicModel
import app.main.core.util.StatusBarUtils

class VideoFlowItemViewHolder(
    parent: ViewGroup,
    binding: ItemVideoFlowBinding = parent.inflateBinding()
) : ViewBindingViewHolder<ItemVideoFlowBinding>(binding) {
    companion object{
        /**
         * Inflated with attachToRoot false, because RecyclerView attaches item views itself.
         */
        private fun ViewGroup.inflateBinding() = ItemVideoFlowBinding.inflate(LayoutInflater.from(this.context),this,false)
        // bounds for the height/width ratio of the preview
        const val MAX_H_W_RATIO_OF_PREVIEW = 16f / 9
        const val MIN_H_W_RATIO_OF_PREVIEW = 9f / 16
    }

    /**
     * Width is the view's laid-out width, or half the screen width before the first layout while
     * width is 0. Height is width times the clamped ratio. For example, width 540 with a 1920×1080
     * picture gives ratio 0.5625, which is in range, so the height is 303. A 1000×3000 picture
     * gives ratio 3, which is clamped to 16/9, so the height is 960. Missing or non-positive API
     * sizes give a square.
     */
    private fun loadVideoFlowPic(pic:ImageView,pictureModel:ThumbnailPicModel?){
        AppUtils.logMessage(msg = "loadVideoFlowPic url:${pictureModel?.url} ")
        val screenWidth = StatusBarUtils.getScreenWidth(pic.context)
        // -1 stands for an absent model or size, and the check below treats any value ≤ 0 as
        // unknown.
        val picWidthOfApi = pictureModel?.picWith ?: -1
        val picHeightOfApi = pictureModel?.picHeight ?: -1
        var viewWidth = if(pic.width > 0) pic.width else (screenWidth / 2f).toInt()
        var viewHeight = if(picHeightOfApi > 0 && picWidthOfApi > 0){
            val hwRatio = picHeightOfApi*1.0f/picWidthOfApi
            (viewWidth * hwRatio.coerceAtMost(MAX_H_W_RATIO_OF_PREVIEW).coerceAtLeast(
                MIN_H_W_RATIO_OF_PREVIEW)).toInt()
        }else viewWidth
        AppUtils.logMessage(msg = "loadVideoFlowPic maxHeight: ${pic.maxHeight} " +
                "picWidthOfApi: $picWidthOfApi picHeightOfApi: $picHeightOfApi " +
                "viewWidth: $viewWidth viewHeight:${viewHeight}")
        (pic.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The "H," prefix makes ConstraintLayout derive the height from the width, for example
            // "H,540:960".
            val newRatio = "H,$viewWidth:$viewHeight"
            // Params are only reassigned when the ratio changes, because setting layoutParams
            // requests a new layout even for identical values.
            if(newRatio != dimensionRatio) {
                dimensionRatio = newRatio
                pic.layoutParams = this
            }
        }
        // With no URL nothing is loaded, and the mask stays hidden because only this load's
        // callback shows it.
        pictureModel?.url?.let { url ->
            Glide.with(pic.context)
                .load(url)
                .override(viewWidth, viewHeight)
                .transform(MultiTransformation(CenterCrop()))
                .placeholder(
                    ColorDrawable(
                        pic.resources.getColor(
                            R.color.default_image_color,
                            null
                        )
                    )
                ).setLoadedListener(
                    onEnd = {
                        binding.videoFlowItemMask.isVisible = true
                    }
                ).into(pic)
        }

    }

    /**
     * A string key that is absent leaves that view's earlier text unchanged, because nothing here
     * clears it.
     */
    override fun onBind(params: Bundle) {
        AppUtils.logMessage(msg = "VideoFlowItemViewHolder in onBind")
        // Yields names such as "#VideoFlowItem3:Sunset" for position 3. The title is appended only
        // when present.
        val transitionName = StringBuilder("#VideoFlowItem").append(adapterPosition).append(':')
        params.getString("s_title_key")?.let { title ->
            binding.videoFlowItemTitle.text = title
            transitionName.append(title)
            AppUtils.logMessage(msg = "VideoFlowItemDecoration onHandlePagingEvent titleTxt:${title} " +
                    "adapterPosition:$adapterPosition layoutPosition:$layoutPosition")

        }
        params.getString("s_author_name_key")?.let { title ->
            binding.videoFlowItemAuthorName.text = title

        }
        // Only http or https URLs pass URLUtil.isNetworkUrl. Any other value is treated as no
        // avatar.
        val avatarUrl = params.getParcelable<ThumbnailPicModel?>("p_author_avatar_url_key")?.url?.let { url ->
            if(URLUtil.isNetworkUrl(url)) url else null
        }
        avatarUrl?.let {
            Glide.with(binding.videoFlowItemAuthorAvatar.context)
                .load(avatarUrl)
                .transform(CircleCrop())
                .into(binding.videoFlowItemAuthorAvatar)
        }
        // the mask is shown again once the preview has loaded
        binding.videoFlowItemMask.isVisible = false
        // May be null, and loadVideoFlowPic then sizes a square view and skips loading.
        val previewModel = params.getParcelable<ThumbnailPicModel>("p_preview_url_key")
        loadVideoFlowPic(binding.videoFlowItemPreview,previewModel)
        val duration = params.getString("s_video_duration_key")
        duration?.let {
            binding.videoFlowItemDuration.text = it
        }

        // The click listener is only set when a receiver id is present.
        val receiverIdentity = params.getString("s_item_event_receiver_id_key")
        receiverIdentity?.let { receiverIdentity ->
            binding.root.setOnClickListener {
                FlowEventType.ItemClick.let { flowEvent ->
                    val eventBundle = Bundle().apply {
                        // adapterPosition is read at click time, so it reflects the current
                        // position, while transitionName was fixed at bind time.
                        putInt("i_item_position_key",adapterPosition)
                        putString("s_item_transition_name_key",transitionName.toString())
                        putParcelable("p_open_info_obj_key",params.getParcelable(
                            "p_open_info_obj_key"))
                    }
                    val receiver:EventReceiver<Any> = EventBus.findReceiver(receiverIdentity)
                    // the event type is stored under its class name, next to the item data
                    val postBundle = Bundle().apply {
                        putString(FlowEventType::class.simpleName, flowEvent.name)
                        putAll(eventBundle)
                    }
                    AppUtils.logMessage(msg = "ViewEventExtension -> postEvent key: " +
                            "${FlowEventType::class.simpleName} - value: ${flowEvent.name}")
                    AppUtils.logMessage(msg = "ViewEventExtension -> to receiverUi identity $receiverIdentity ")
                    receiver.post(postBundle)
                }
            }
        }
        // Set after the title is appended, from the same builder the click listener sends, so the
        // view and the event carry the same name.
        binding.root.setTransitionName(transitionName.toString())
    }
}
