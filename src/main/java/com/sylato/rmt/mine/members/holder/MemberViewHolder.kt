/*
 * Binds one member row Bundle to an inflated ItemMemberListBinding: avatar, name, description and
 * a subscribe button. It reads the keys the member list view model writes into each row. The
 * holder passes itself and the row to SubscribeClickListener.
 */
package com.sylato.rmt.mine.members.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mine.viewevent.ItemClickListener
import app.mine.viewevent.SubscribeClickListener
import com.bumptech.glide.Glide as ImageLoader
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMemberListBinding
import com.sylato.rmt.repository.PersonalAuthorInfoModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class MemberViewHolder(viewGroup: ViewGroup) : ViewBindingViewHolder<ItemMemberListBinding>(
    ItemMemberListBinding.inflate(
        LayoutInflater.from(
            viewGroup.context
        ), viewGroup, false)
) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Subscribe flag last read from the row; public, and the holder is handed to
     * SubscribeClickListener.
     */
    var isSubscribed = false

    /**
     * Returns without binding when the author model or receiver id is missing. The avatar is
     * loaded circle-cropped only when pic is non-null.
     */
    override fun onBind(params: Bundle) {
        val authorInfo =
            params.getParcelable<PersonalAuthorInfoModel>("p_author_info_model") ?: return
        val receiverUiIdentity =
            params.getString("s_item_event_receiver_id_key") ?: return
        binding.memberListAvatarIv.let {
            authorInfo.pic?.let { pic ->
                ImageLoader.with(it.context).load(pic).circleCrop().into(it)
            }
        }
        itemView.setOnClickListener(ItemClickListener(receiverUiIdentity, params))
        binding.memberListNameTv.text = authorInfo.name
        binding.memberListDescTv.text = authorInfo.desc
        binding.memberListSubBtn.also {
            val uid = params.getString("s_uid_key")
            // Hides the button on the signed-in user's own row by comparing the stored uid with
            // the member's uid; a null stored uid always shows it.
            if (uid != null && uid == authorInfo.uid) {
                //自己不需要关注
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                isSubscribed = params.getBoolean("b_is_subscribed_key")
                val res = it.context.resources
                // Each branch sets the text and colour as side effects and yields the background
                // drawable, giving subscribed rows the already-subscribed style and other rows the
                // subscribe style.
                it.background = if (isSubscribed) {
                    it.setText(R.string.personal_act_already_sub_btn_text)
                    it.setTextColor(res.getColor(R.color.already_subscription_color, null))
                    res.getDrawable(R.drawable.bg_personal_already_sub_btn, null)
                } else {
                    it.setText(R.string.personal_act_un_sub_btn_text)
                    it.setTextColor(res.getColor(R.color.colorAccent, null))
                    res.getDrawable(R.drawable.bg_personal_un_sub_btn, null)
                }
                it.setOnClickListener(SubscribeClickListener(receiverUiIdentity, this, params))
            }
        }
    }
}
