/*
 * Binds the personal intro card from a Bundle: onBind reads the author model and an event receiver
 * id, fills the avatar, name and description, then rebuilds one ActInfoItem per tab inside the
 * card's root ConstraintLayout. Tab items are kept in tabManager between binds, so each rebind
 * releases and clears the previous items before new ones are attached. Layout is done in two
 * passes: each item's number view is first stacked above its text view, then a ConstraintSet per
 * item pins it under the divider and links it horizontally to the parent edges or its neighbours.
 */
package com.sylato.rmt.mine.activity.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import app.extension.view.core.bundle.BundleUtils.with
import app.personal.actinfo.ActInfoList
import app.personal.actinfo.ActIntroClickHandler
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemPersonalActIntroBinding
import com.sylato.rmt.repository.PersonalAuthorInfoModel
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * 简介卡片（显示用户个人简介及各项目Tab）
 */
class ActIntroViewHolder(viewGroup: ViewGroup) : ViewBindingViewHolder<ItemPersonalActIntroBinding>(
    ItemPersonalActIntroBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)) {

    override fun onBind(params: Bundle) {
        // Both keys must be present; if either is missing the card keeps whatever it showed from
        // its previous bind.
        val authorInfo = params.getParcelable<PersonalAuthorInfoModel>("p_author_info_model") ?: return
        val receiverId = params.getString("s_item_event_receiver_id_key") ?: return
        binding.apply {
            val context = personalActIntroAvatarIv.context
            authorInfo.pic?.let { url ->
                with(context).load(url).transform(CircleCrop()).into(personalActIntroAvatarIv)
            }
            personalActIntroNameTv.text = authorInfo.name
            // A null or empty description falls back to the placeholder string, so the view never
            // shows blank text.
            personalActIntroDescTv.text = authorInfo.desc?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.personal_act_intro_empty_desc_text)
            // With a null or empty tab list, the items from an earlier bind are neither released
            // nor removed.
            authorInfo.tabList?.takeIf { it.isNotEmpty() }?.let { tabs -> // tabList有值才显示
                tabManager.items.forEach {
                    it.releaseViews()
                }
                tabManager.items.clear()
                personalActIntroRoot.let {
                    // One handler instance is shared by every tab item of this bind.
                    val handler = ActIntroClickHandler(receiverId, authorInfo)
                    val items = tabs.map { model ->
                        val item = ActInfoList.ActInfoItem(it.context, onClickListener = handler)
                        item.bind(model)
                        item.attach(it)
                        (item.numTv.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            startToStart = item.textTv.id
                            endToEnd = item.textTv.id
                            bottomToTop = item.textTv.id
                            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                        }
                        (item.textTv.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            topToBottom = item.numTv.id
                            horizontalBias = 0.5f
                        }
                        item
                    }
                    tabManager.items.addAll(items)
                    items.forEachIndexed { index, item ->
                        val set = ConstraintSet()
                        set.clone(personalActIntroRoot)
                        val numTvLp = item.numTv.layoutParams
                        if (numTvLp is ConstraintLayout.LayoutParams) {
                            set.connect(item.numTv.id, TOP, personalActIntroDividerV.id, BOTTOM)
                        }
                        val textTvLp = item.textTv.layoutParams
                        if (textTvLp is ConstraintLayout.LayoutParams) {
                            set.connect(item.textTv.id, BOTTOM, PARENT_ID, BOTTOM)
                            when (index) {
                                // With a single tab, index 0 is also lastIndex, but only this
                                // first branch runs, so that item gets a start constraint and no
                                // end constraint.
                                0 -> {
                                    set.connect(item.textTv.id, START, PARENT_ID, START)
                                }
                                items.lastIndex -> {
                                    set.connect(item.textTv.id, END, PARENT_ID, END)
                                }
                                else -> {
                                    val leftId = items[index - 1].textTv.id
                                    val rightId = items[index + 1].textTv.id
                                    set.connect(item.textTv.id, START, leftId, END)
                                    set.connect(item.textTv.id, END, rightId, START)
                                    set.connect(rightId, START, item.textTv.id, END)
                                    set.connect(leftId, END, item.textTv.id, START)
                                }
                            }
                            set.applyTo(personalActIntroRoot)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lives as long as the holder, so items created in one onBind can be released by the next.
     */
    @JvmField val tabManager = ActInfoList()
}
