/*
 * Binds one discussion post's content area and action bar onto a recycled item view from a
 * parameter Bundle. Both bind methods read the post model under "p_post_model" and flags from the
 * same bundle, then set texts, visibility, alpha and Glide images, and attach listeners that carry
 * the bundle along. Action-bar clicks go through private handler classes, each of which posts a
 * PostClickEvent with the bundle to the receiver id taken from the bundle. bindContent also queues
 * a PostLineCountRunnable on the body text view, so it runs after the current bind returns.
 */
package app.discussion.post

import app.event.postEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.extension.view.core.bundle.BundleUtils.getReceiverId
import app.extension.view.core.bundle.BundleUtils.glideWith
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.databinding.ItemDiscussionPostActionBarBinding
import com.sylato.rmt.databinding.ItemDiscussionPostContentBinding
import com.sylato.rmt.repository.DiscussionPostModel
import com.sylato.rmt.utils.NumberFormatHelper

class CommentInputHelper {

    @JvmField
    var bound: Boolean = false

    /**
     * When the bundle has no post model, only the item click listener is set, and the content
     * views keep whatever an earlier bind left in them. Otherwise the "read" flag dims title,
     * author and body to half alpha.
     */
    fun bindContent(params: Bundle, itemView: View) {
        val binding = ItemDiscussionPostContentBinding.bind(itemView)
        val postModel: DiscussionPostModel? = params.getParcelable("p_post_model")
        if (postModel != null) {
            val read = params.getBoolean("b_is_content_read_key")
            val subscribed = params.getBoolean("b_is_subscribed_key")
            val isShowSubscribeBtn = params.getBoolean("b_is_show_subscribe_btn_key")
            // With no avatar URL, clearing the view cancels any pending load and removes the
            // image, so a recycled row never shows another author's avatar.
            postModel.authorPic?.let {
                glideWith(binding.discussionAvatar)
                        .load(it)
                        .apply(RequestOptions().transform(CircleCrop()))
                        .into(binding.discussionAvatar)
            } ?: Glide.with(binding.discussionAvatar).clear(binding.discussionAvatar)
            // The avatar click listener is set on every bind, so a recycled view never keeps an
            // older listener.
            binding.discussionAvatar.setOnClickListener(PostAvatarClickListener(params))
            binding.discussionTitle.visibility = if (!postModel.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.discussionTitle.text = postModel.title
            binding.discussionTitle.alpha = if (read) 0.5f else 1.0f
            binding.discussionAvatarName.text = postModel.author
            binding.discussionAvatarName.alpha = if (read) 0.5f else 1.0f
            // Despite its name, timeText shows the post body here, and it is hidden when that body
            // is null or empty.
            binding.timeText.visibility = if (postModel.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            // If the body is cut, the ellipsis replaces its beginning, not its end.
            binding.timeText.ellipsize = TextUtils.TruncateAt.START
            binding.timeText.text = postModel.content
            binding.timeText.alpha = if (read) 0.5f else 1.0f
            binding.discussionExpand.setOnClickListener(PostExpandClickListener(binding, this))

            // The button is hidden unless "b_is_show_subscribe_btn_key" is true; its text, colour
            // and listener are refreshed only while it is shown.
            binding.discussionPostSubBtn.visibility = if (!isShowSubscribeBtn) View.GONE else View.VISIBLE
            if (isShowSubscribeBtn) {
                binding.discussionPostSubBtn.apply {
                    val res = context.resources
                    // Each branch sets text and colour as side effects, and its last expression, a
                    // drawable, becomes the background; subscribed=true gives the
                    // already-subscribed string, colour and background.
                    background = if (subscribed) {
                        text = res.getString(R.string.personal_act_already_sub_btn_text)
                        setTextColor(ResourcesCompat.getColor(res, R.color.discussion_already_sub_btn_text_color, null))
                        ResourcesCompat.getDrawable(res, R.drawable.bg_discussion_post_already_sub_btn, null)
                    } else {
                        text = res.getString(R.string.personal_act_un_sub_btn_text)
                        setTextColor(ResourcesCompat.getColor(res, R.color.colorAccent, null))
                        ResourcesCompat.getDrawable(res, R.drawable.bg_discussion_post_sub, null)?.apply {
                            // Drawable alpha runs from 0 to 255, so 25 is roughly 10% opacity
                            // (25/255 ≈ 0.098).
                            alpha = 25
                        }
                    }
                    // The listener receives the subscribed state read in this bind, not a live
                    // value.
                    setOnClickListener(PostSubscribeClickListener(params, subscribed))
                }

            }

            binding.timeText.post(PostLineCountRunnable(binding, this))

        }
        // This is set even when the post model is missing, so every bound row responds to clicks.
        itemView.setOnClickListener(PostItemClickListener(params))
    }

    /**
     * Returns without touching the views when the post model or receiver id is missing; otherwise
     * it fills the like, comment and share counts and the tag strip.
     */
    fun bindActionBar(params: Bundle, itemView: View) {
        val postModel: DiscussionPostModel? = params.getParcelable("p_post_model")
        if (postModel == null) {
            return
        }
        val receiverId = getReceiverId(params) ?: return

        val binding = ItemDiscussionPostActionBarBinding.bind(itemView)
        val isLiked = params.getBoolean("b_post_is_like")

        // There is one handler per action, each holding the receiver id and bundle, and each one
        // is handed to the matching view listener below.
        val likeClickHandler = LikeClickHandler(receiverId, params)
        val commentClickHandler = CommentClickHandler(receiverId, params)
        val shareClickHandler = ShareClickHandler(receiverId, params)
        val tagClickHandler = TagClickHandler(receiverId, params)

        binding.discussionPostLikeTv.run {
            // NumberFormatHelper.formatNumStr turns each count into display text.
            text = NumberFormatHelper.formatNumStr(postModel.likeNum)
            RmtApplication.getInstance().resources
            // The like icon goes on the start side (the right in RTL layouts) and switches between
            // red and gray by the bundle's "b_post_is_like".
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, if (isLiked) R.drawable.ic_red_like else R.drawable.ic_gray_like, 0, 0, 0)
            // isLiked is captured at bind time; a click passes it to LikeClickHandler, which
            // chooses like or un-like.
            setOnClickListener(PostLikeClickListener(likeClickHandler, isLiked))
        }
        binding.discussionPostCommentTv.run {
            text = NumberFormatHelper.formatNumStr(postModel.commentNum)
            setOnClickListener(PostCommentClickListener(commentClickHandler))
        }
        binding.discussionPostShareTv.run {
            text = NumberFormatHelper.formatNumStr(postModel.shareNum)
            setOnClickListener(PostShareClickListener(shareClickHandler))
        }
        postModel.discussionTag?.let { tag ->
            binding.discussionPostTagView.visibility = View.VISIBLE
            binding.discussionPostTagTitleTv.visibility = View.VISIBLE
            binding.discussionPostTagLogoIv.visibility = View.VISIBLE
            tag.pic?.let {
                glideWith(binding.discussionPostTagLogoIv)
                        .load(it)
                        .roundCorners(binding.discussionPostTagLogoIv.context.resources.getDimensionPixelOffset(R.dimen.discussion_action_bar_tag_logo_radius))
                        .into(binding.discussionPostTagLogoIv)
            }
            binding.discussionPostTagTitleTv.text = tag.title
            binding.discussionPostTagView.setOnClickListener(PostTagClickListener(tagClickHandler))
        }
        // Hiding all three tag views here keeps a recycled row from showing the previous post's
        // tag.
        if (postModel.discussionTag == null) {
            binding.discussionPostTagView.visibility = View.GONE
            binding.discussionPostTagTitleTv.visibility = View.GONE
            binding.discussionPostTagLogoIv.visibility = View.GONE
        }
    }

    /**
     * A function object that takes the like state and posts a PostClickEvent with the bundle to
     * receiverId.
     */
    private class LikeClickHandler(private val receiverId: String, private val params: Bundle?)
        : (Boolean) -> Unit
    {
        override fun invoke(isLiked: Boolean) {
            // The lambda's return value is the event that gets posted; the labelled returns exit
            // only the lambda, not invoke.
            postEvent(receiverId, PostClickEvent::class, params) {
                // isLiked is the state before the click: a liked post is un-liked.
                if (isLiked) {
                    return@postEvent PostClickEvent.POST_ITEM_UN_LIKE_CLICK
                } else {
                    return@postEvent PostClickEvent.POST_ITEM_LIKE_CLICK
                }
            }
        }
    }

    /**
     * Comment, share and tag handlers take no argument and each always posts one fixed event.
     */
    private class CommentClickHandler(private val receiverId: String, private val params: Bundle?)
        : () -> Unit
    {
        override fun invoke() {
            postEvent(receiverId, PostClickEvent::class, params) {
                PostClickEvent.POST_ITEM_COMMENT_CLICK
            }
        }
    }
    private class ShareClickHandler(private val receiverId: String, private val params: Bundle?)
        : () -> Unit
    {
        override fun invoke() {
            postEvent(receiverId, PostClickEvent::class, params) {
                PostClickEvent.POST_ITEM_SHARE_CLICK
            }
        }
    }
    private class TagClickHandler(private val receiverId: String, private val params: Bundle?)
        : () -> Unit
    {
        override fun invoke() {
            postEvent(receiverId, PostClickEvent::class, params) {
                PostClickEvent.POST_ITEM_TAG_CLICK
            }
        }
    }
}
