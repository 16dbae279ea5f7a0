/*
 * Binds the joined-discussions row from a bundle. A non-empty list under the models key shows the
 * list group, fills a horizontal RecyclerView through DiscussionMoveAdapter and puts the count in
 * the title. A missing or empty list shows the empty group with a faded background instead. Clicks
 * on the sub-title, or on the empty-state view, post an InterestClickEvent to the receiver id from
 * the bundle and pass the whole bundle along.
 */
package com.sylato.rmt.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDiscussionJoinedListBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import app.event.postEvent
import app.interest.InterestClickEvent

class DiscussionJoinedListViewHolder(viewGroup: ViewGroup) :
    ViewBindingViewHolder<ItemDiscussionJoinedListBinding>(createBinding(viewGroup)) {

    companion object {
        /**
         * attachToRoot is false so that RecyclerView can attach the item itself, and the function
         * lives in the companion because the superclass constructor call needs it before the
         * instance exists.
         */
        private fun createBinding(parent: ViewGroup): ItemDiscussionJoinedListBinding {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_discussion_joined_list, parent, false)
            return ItemDiscussionJoinedListBinding.bind(rootView)
        }
    }

    /**
     * One adapter belongs to each holder and is kept when the holder is recycled, and every bind
     * replaces its contents through submitList.
     */
    var moveAdapter = DiscussionMoveAdapter()

    init {
        with(binding.discussionMoveRv) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = context.resources.getDimensionPixelOffset(R.dimen.discussion_joined_spacing)
            val firstSpacing = context.resources.getDimensionPixelOffset(R.dimen.discussion_joined_first_spacing)
            val lastSpacing = context.resources.getDimensionPixelOffset(R.dimen.discussion_joined_last_spacing)
            addItemDecoration(JoinedItemDecoration(spacing, firstSpacing,lastSpacing))
            adapter = moveAdapter
        }
    }

    override fun onBind(params: Bundle) {
        val receiverUiIdentity = params.getString("s_item_event_receiver_id_key")
        // takeIf turns an empty list into null, so an empty list and a missing key both end up in
        // the empty-state branch below.
        val joined = params.getParcelableArrayList<Bundle>("p_subscriptionItem_models")
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                with(binding.discussionJoinEmptyGroup) {
                    visibility = View.GONE
                }
                with(binding.discussionJoinListGroup) {
                    visibility = View.VISIBLE
                }

                binding.discussionJoinedSubTitleTv.setOnClickListener {
                    // Without a receiver id the click does nothing.
                    receiverUiIdentity ?: return@setOnClickListener
                    postEvent(receiverUiIdentity, InterestClickEvent.INTEREST_JOINED_ITEM_VIEW_ALL_CLICK, params)
                }

                moveAdapter.submitList(it)
                val size = it.size
                with(binding.discussionJoinedTitleTv) {
                    // The count comes from the full list, so a list of 25 shows 25 here even
                    // though the adapter displays only the first 20.
                    text = context.getString(R.string.discussion_joined_title_text, size)
                }
            }

        if (null == joined) {
            with(binding.discussionJoinEmptyGroup) {
                visibility = View.VISIBLE
            }
            with(binding.discussionJoinListGroup) {
                visibility = View.GONE
            }
            val drawable = binding.discussionMoveV.background
            drawable?.let {
                // An alpha of 25 out of 255 fades the background to roughly a tenth of full
                // opacity.
                it.alpha = 25
            }
            binding.discussionMoveV.setOnClickListener {
                receiverUiIdentity ?: return@setOnClickListener
                postEvent(receiverUiIdentity, InterestClickEvent.MORE_CIRCLES, params)
            }
        }
    }

}
