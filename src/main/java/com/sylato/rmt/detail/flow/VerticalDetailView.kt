/*
 * A ConstraintLayout overlay that inflates and binds its layout, then renders a video page's
 * title, author, avatar, subscribe and like state and counts from Bundles published by a
 * VerticalDetailViewModel. attach must run first: it fetches the model scoped to the page,
 * observes its mergedData with AttachObserver for the page's view lifecycle, and registers this
 * view so onDestroy clears both references. loadDetail then starts a background DetailDataLoader
 * for an api. AttachObserver reads and resets the two pending-animation flags, so they must be set
 * before the next Bundle arrives to get an animation instead of a plain state change.
 */
package com.sylato.rmt.detail.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.comment.ui.action.DetailDataLoader
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.LayoutVerticalDetailBinding
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.utils.NumberFormatHelper
import com.sylato.rmt.utils.NumberUnit
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.comment.ui.action.AvatarClickListener
import app.comment.ui.action.CommentClickListener
import app.comment.ui.action.LikeClickListener
import app.comment.ui.action.NoOpClickListener
import app.comment.ui.action.ShareClickListener
import app.comment.ui.action.SubscribeClickListener
import java.math.BigDecimal
import java.math.RoundingMode

class VerticalDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0):
    ConstraintLayout(context, attrs, defStyle),
    LifecycleObserver {

    /**
     * Init blocks run in order, so inflation happens before the next block, where bind looks up
     * the child views that inflate just added.
     */
    init {
        inflate(context, R.layout.layout_vertical_detail, this)
    }

    val binding: LayoutVerticalDetailBinding

    init {
        binding = LayoutVerticalDetailBinding.bind(this)

        binding.run {
            videoPagerItemLikeAnimateBtn.addAnimatorListener(LikeAnimatorListener(binding))
            videoPagerItemSubBtn.addAnimatorListener(SubAnimatorListener(binding))
        }
    }

    var fragment: BaseFragment? = null
    var viewModel: VerticalDetailViewModel? = null
    var isSubscribeAnimPending = false
    var isLikeAnimPending = false

    /**
     * Ties the overlay to its page: it shows the page's merged detail data and lets go of the page
     * when the page's view is destroyed.
     */
    fun attach(owner: BaseFragment) {
        fragment = owner
        // ViewModelProvider(owner) scopes the model to the fragment, so repeated attach calls from
        // the same page get the same instance and share its mergedData.
        val detailViewModel = ViewModelProvider(owner)[VerticalDetailViewModel::class.java]
        viewModel = detailViewModel
        owner.viewLifecycleOwner.lifecycle.addObserver(this)
        // Reading viewLifecycleOwner requires the fragment's view to exist, so attach belongs
        // between the view's creation and destruction; delivery stops once that view is destroyed.
        detailViewModel.mergedData.observe(owner.viewLifecycleOwner, AttachObserver<Bundle>(this))
    }

    /** Loads the detail of [api] for the attached page; null before [attach]. */
    fun loadDetail(api: String): LiveData<Bundle>? {
        // Both references are set only by attach and cleared by onDestroy, so a call outside that
        // window, or a page without an identity value, returns null instead of loading.
        val detailViewModel = viewModel ?: return null
        val receiverId = fragment?.getIdentityValue() ?: return null
        // The liveData builder starts the loader on the IO dispatcher once the returned LiveData
        // gains an active observer, and hands the loader its scope so it can emit into that
        // LiveData.
        return liveData(Dispatchers.IO) { DetailDataLoader(api, detailViewModel, receiverId).load(this) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Clearing the references keeps this view from holding the destroyed page and makes later
        // loadDetail calls return null.
        lifecycleOwner.lifecycle.removeObserver(this)
        fragment = null
        viewModel = null
    }

    /**
     * Start hides the static like icon with INVISIBLE, so it keeps its space and the layout does
     * not shift; end hides the animated view and shows the static icon in its liked image.
     */
    class LikeAnimatorListener(private val binding: LayoutVerticalDetailBinding) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // to not show the animation
            binding.videoPagerItemLikeAnimateBtn.visibility = View.GONE
            binding.videoPagerItemLikeBtn.visibility = View.VISIBLE
            binding.videoPagerItemLikeBtn.setImageResource(R.drawable.ic_v_live_like)
        }

        override fun onAnimationStart(animation: Animator) {
            binding.videoPagerItemLikeBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Ends in the same state AttachObserver sets directly for a subscribed page: the subscribe
     * button is GONE.
     */
    class SubAnimatorListener(private val binding: LayoutVerticalDetailBinding) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // to not show the animation
            binding.videoPagerItemSubBtn.visibility = View.GONE
        }
    }

    /**
     * Generic only for the observe call; every value is cast to Bundle, so anything else fails
     * with ClassCastException.
     */
    class AttachObserver<T>(private val detailView: VerticalDetailView) : Observer<T> {
        override fun onChanged(bundleAny: T) {
            val bundle = bundleAny as Bundle
            val pkString = bundle.getString("s_item_event_receiver_id_key")

            detailView.binding.videoPagerItemTitleTv.text = bundle.getString("s_video_title_key")

            // A missing or empty author name leaves the text null, clearing the label instead of
            // filling the template with a blank name.
            detailView.binding.videoPagerItemAuthorTv.text = bundle.getString("s_author_name_key")?.let {
                it.ifEmpty { null }
            }?.let {
                detailView.binding.videoPagerItemAuthorTv.context.getString(R.string.video_pager_author_text,
                    it)
            }

            val model = bundle.getParcelable<ThumbnailPicModel?>("p_video_author_avatar_url_key")

            val avatarUrl = model?.url

            val iconView = detailView.binding.videoPagerItemAvatarIv
            // The same center-crop and rounded-corner transform is applied to the default-avatar
            // thumbnail and to the loaded image, so both have the same shape.
            val options = RequestOptions().transform(CenterCrop(),
                RoundedCornersTransformation(iconView.context.resources.getDimensionPixelOffset(R.dimen.v_video_pager_avatar_radius),
                    iconView.context.resources.getDimensionPixelOffset(R.dimen.v_video_pager_avatar_spacing)))
            Glide.with(iconView).load(avatarUrl)
                .thumbnail(Glide.with(iconView).load(R.drawable.ic_default_avatar)
                    .apply(options))
                .apply(options)
                .into(iconView)

            iconView.setOnClickListener(
                AvatarClickListener(pkString, bundle)
            )

            // The flag is copied here and reset only when the Bundle carries the subscribe key, so
            // a Bundle without it keeps the animation pending for the next update.
            val isSubscribeAnimPending = detailView.isSubscribeAnimPending
            // add subscribe btn
            val subscribeButton = detailView.binding.videoPagerItemSubBtn
            if (bundle.containsKey("b_news_subscribe_flag_key")) {
                val isSubscribe = bundle.getBoolean("b_news_subscribe_flag_key")
                // With an animation pending, a subscribed result plays it and SubAnimatorListener
                // hides the button at the end; an unsubscribed result leaves the button's
                // visibility as it was.
                if (isSubscribeAnimPending) {
                    if (isSubscribe) {
                        subscribeButton.playAnimation()
                    }
                } else {
                    subscribeButton.visibility = if (!isSubscribe) View.VISIBLE else View.GONE
                }
                // The listener receives the opposite of the current state, so a click asks for the
                // toggle, e.g. false becomes a request for true.
                subscribeButton.setOnClickListener(SubscribeClickListener(
                    detailView,
                    pkString,
                    !isSubscribe,
                    bundle)
                )
                detailView.isSubscribeAnimPending = false
            }

            // add like btn
            val loveIcon = detailView.binding.videoPagerItemLikeBtn
            if (bundle.containsKey("b_news_like_flag_key")) {
                val isLike = bundle.getBoolean("b_news_like_flag_key")
                // With a pending animation, isLike true shows and plays the animated view, and
                // LikeAnimatorListener later switches to the liked icon; isLike false sets the
                // not-liked image at once.
                if (detailView.isLikeAnimPending) {
                    val playAnimation = if (isLike) {
                        true
                    } else {
                        null
                    }
                    if (playAnimation != null) {
                        detailView.binding.videoPagerItemLikeAnimateBtn.apply {
                            visibility = View.VISIBLE
                            this.playAnimation()
                        }
                    } else {
                        detailView.binding.videoPagerItemLikeBtn.setImageResource(R.drawable.ic_v_video_dislike)
                    }
                } else {
                    // Without a pending animation the static icon simply mirrors isLike.
                    val likeIcon = if (isLike) {
                        true
                    } else {
                        null
                    }
                    loveIcon.setImageResource(likeIcon?.let {
                        R.drawable.ic_v_live_like
                    } ?: R.drawable.ic_v_video_dislike)
                }

                detailView.binding.videoPagerItemLikeLayer.setOnClickListener(LikeClickListener(
                    detailView,
                    pkString,
                    !isLike,
                    bundle)
                )
                // Reset only inside the key check, matching the subscribe flag.
                detailView.isLikeAnimPending = false
            }

            // Giving the animated like view a listener also makes it clickable, so its taps are
            // handled by NoOpClickListener rather than passed on.
            detailView.binding.videoPagerItemLikeAnimateBtn.setOnClickListener(NoOpClickListener)

            // add share btn
            detailView.binding.videoPagerItemShareLayer.apply {
                setOnClickListener(ShareClickListener(pkString, bundle))
            }

            // add comment btn
            detailView.binding.videoPagerItemCommentLayer.apply {
                setOnClickListener(CommentClickListener(pkString, bundle))
            }

            // commentNumber
            detailView.binding.videoPagerItemCommentTv.apply {
                // A count of zero or less, including the default 0 when the key is missing, falls
                // back to the plain label; e.g. 12 becomes formatCount("12"), while 0 shows the
                // comment string.
                val commentNumberText = bundle.getInt("i_video_comment_num_key").takeIf {
                    it > 0
                }?.let {
                    it.toString()
                }?.let {
                    formatCount(it)
                }
                text = commentNumberText ?: context.getString(R.string.video_pager_comment_text)
            }

            // likeNumber
            detailView.binding.videoPagerItemLikeTv.apply {
                // Same rule as the comment count, with the like label as the fallback.
                val likeCountText = bundle.getInt("i_video_like_num_key").takeIf { it > 0 }?.let {
                    it.toString()
                }?.let {
                    formatCount(it)
                }
                text = likeCountText ?: context.getString(R.string.video_pager_like_text)
            }

            // shareNumber
            detailView.binding.videoPagerItemShareTv.apply {
                // Same rule again, with the share label as the fallback.
                val shareCountText = bundle.getInt("i_video_share_num_key").takeIf {
                    it > 0
                }?.let {
                    it.toString()
                }?.let {
                    formatCount(it)
                }
                text = shareCountText ?: context.getString(R.string.video_pager_share_text)
            }
        }
    }

    companion object {

        private val MAX_DISPLAY_NUMBER = BigDecimal(9999999)

        /**
         * Null or non-numeric input counts as zero. From 9999999 up, the text is the cap divided
         * by the TEN_THOUSAND unit's startValue, truncated, plus the unit text and "+"; with a
         * startValue of 10000 that is 999.9999 cut to 999. Below the cap NumberFormatHelper
         * decides.
         */
        fun formatCount(count: String?): String {
            val number = count?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            return if (number >= MAX_DISPLAY_NUMBER) {
                MAX_DISPLAY_NUMBER.divide(NumberUnit.TEN_THOUSAND.startValue)
                    .setScale(0, RoundingMode.DOWN)
                    .toString() + NumberUnit.TEN_THOUSAND.unitText + "+"
            } else {
                NumberFormatHelper.formatBigDecimal(number)
            }
        }
    }
}
