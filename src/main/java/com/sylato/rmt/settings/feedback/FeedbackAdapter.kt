/*
 * Backs the feedback ViewPager2 with exactly two pages. Position 1 inflates the reply page; every
 * other position inflates the submit form. Both are wrapped in FeedbackViewBindingHolder. The
 * reply page loads the feedback web URL on every bind. The submit page is wired only on its first
 * bind: its image grid, text watchers, saved contact info and submit listener. Completion is
 * marked by setting uploadMediaNotifier, which the activity later reads to remove items.
 */
package com.sylato.rmt.settings.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cache.UserInfoPrefsProvider
import app.feedback.ContentTextWatcher
import app.feedback.FeedbackSubmitClickListener
import app.feedback.LogCancelFunction
import app.feedback.LogErrorFunction
import app.feedback.MediaAdapterHolder
import app.feedback.TitleTextWatcher
import app.log2.AddStatus
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.databinding.ItemFeedbackReplyPagerBinding
import com.sylato.rmt.databinding.ItemFeedbackSubmitPagerBinding
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.ui.GridSpacingItemDecoration

class FeedbackAdapter(private val id: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type equals the position, so each page gets its own layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = 2

    /**
     * Only viewType 1 gives the reply page; any other value, including 0, gives the submit form.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> ItemFeedbackReplyPagerBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                FeedbackViewBindingHolder(id,it)
            }
        else -> ItemFeedbackSubmitPagerBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                FeedbackViewBindingHolder(id,it)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackViewBindingHolder<*>) {
            when(val binding = holder.mLayoutBinding) {
                is ItemFeedbackReplyPagerBinding -> {

                    AppUtils.logD(msg = "feedback --> FeedbackViewBindingHolder bind")

                    // Runs on every bind, so notifyItemChanged from the activity reloads the page.
                    binding.feedbackReplyItemLayout.loadUrl(
                        ApiCommonManager.getInstance().feedbackWebUrl,
                        mayBeCancel = LogCancelFunction,
                        error = LogErrorFunction
                    )

                }
                is ItemFeedbackSubmitPagerBinding -> if (holder.uploadMediaNotifier == null) {
                    // Reached only while uploadMediaNotifier is null. Once it is set, rebinds skip
                    // this block, so watchers, decorations and listeners are not added twice.
                    val context = binding.root.context
                    binding.feedbackImageUploaderUI.run {
                        val adapter = holder.bindUploaderRecyclerView(this)
                        // Wraps the same adapter that is installed on the grid; the activity
                        // reaches it through getUploadMediaDataNotifier.
                        holder.uploadMediaNotifier = MediaAdapterHolder(adapter)
                        this.adapter = adapter
                    }

                    binding.feedbackContactInfo.addTextChangedListener(ContentTextWatcher(holder,binding))

                    binding.feedbackContent.addTextChangedListener(TitleTextWatcher(holder,binding))

                    // Runs after the watchers are attached, so the prefilled value passes through
                    // ContentTextWatcher. The value is null when the key is absent.
                    binding.feedbackContactInfo.setText(lazy(UserInfoPrefsProvider).value.getString("user_contract_info_key", null))

                    binding.feedbackSubmitBtn.setOnClickListener(FeedbackSubmitClickListener(binding,context,holder))
                }
            }
        }
    }

    /**
     * Holds the view binding of one feedback page.
     *
     * @see ViewBinding
     */
    class FeedbackViewBindingHolder<T : ViewBinding>(val id:String,val mLayoutBinding: T) : RecyclerView.ViewHolder(mLayoutBinding.root) {

        companion object {

            private const val DEFAULT_VALUE = 0

        }

        var isReplyLoaded = false

        var isSubmitted = false

        /**
         * Set once in onBindViewHolder. A non-null value also marks the submit page as already
         * wired.
         */
        var uploadMediaNotifier: MediaAdapterHolder? = null

        /** Sets up the image grid and returns its adapter, seeded with one "add" item. */
        fun bindUploaderRecyclerView(recyclerView: RecyclerView): UploadMediaAdapter {

            // Four columns; the spacing decoration is given the same count so the gaps line up.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)

            val spacing =  RmtApplication.getInstance().resources.getDimensionPixelSize(R.dimen.upload_item_spacing)

            recyclerView.addItemDecoration(GridSpacingItemDecoration(4, spacing ))

            recyclerView.setHasFixedSize(true)

            recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)

            // The receiver id is passed through so upload items can carry it.
            val adapter = UploadMediaAdapter(id, null)

            // Seeds the list with a single entry in the WaitAdd state, which carries the receiver
            // id.
            adapter.itemList.add(Bundle().apply {
                putString("s_item_event_receiver_id_key", id)
                putString("s_item_state_key", AddStatus.WaitAdd.name)
            })

            return adapter
        }
    }
}
