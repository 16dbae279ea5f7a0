/*
 * Binds one entry of the live timeline list from a Bundle. The item's place in the list decides
 * how the vertical connector line and the bottom spacer are constrained. Then the time, the
 * optional text and the optional picture grid are filled in. A PicGridState held by each holder
 * remembers the last thumbnail list and its NineImgLoader, so rebinding with an equal list keeps
 * the existing grid adapter. The loader is exposed to callers through NineImgLoaderProvider.
 */
package com.sylato.rmt.live.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.live.tabs.applyLayoutAction
import app.log2.log
import app.log2.logError
import app.live.tabs.ItemPosition
import app.live.tabs.NineImgLoaderProvider
import app.live.tabs.PicGridState
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemLiveTimelineBinding
import com.sylato.rmt.discussion.DiscussionPostViewHolder
import com.sylato.rmt.ui.NineImgLoader
import com.sylato.rmt.repository.ThumbnailPicModel

class LiveTimelineViewHolder @JvmOverloads constructor(
    parent: ViewGroup,
    val binding: ItemLiveTimelineBinding = ItemLiveTimelineBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
): RecyclerView.ViewHolder(binding.root), NineImgLoaderProvider {

    /**
     * Holds the last bound thumbnail list and its image loader across rebinds of this recycled
     * holder.
     */
    private var nineGridHelper: PicGridState? = null

    init {
        nineGridHelper = PicGridState()
    }

    /**
     * Call on every bind. The layout and visibility of every view are set again each time, because
     * a recycled holder still carries the state of its previous item.
     */
    fun onBind(params: Bundle, itemPositionFlag: ItemPosition) {
        // Adjust the timeline line, time margin and bottom space to the item's position in the list
        binding.root.resources?.let { r ->
            when (itemPositionFlag) {
                // The first item's line starts below the dot, so nothing is drawn above the first
                // entry.
                ItemPosition.First -> {
                    binding.hLiveTimelineTimeTv.applyLayoutAction {
                        topMargin = r.getDimensionPixelSize(R.dimen.live_tab_timeline_first_top_margin)
                    }
                    binding.hLiveVerticalTimeline.applyLayoutAction {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = binding.hLiveTimelineDot.id
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                    binding.hLiveTimelineBottomSpace.applyLayoutAction {
                        height = r.getDimensionPixelSize(R.dimen.live_tab_timeline_end_bottom_margin)
                    }
                }
                ItemPosition.Middle -> {
                    binding.hLiveTimelineTimeTv.applyLayoutAction {
                        topMargin = 0
                    }
                    binding.hLiveVerticalTimeline.applyLayoutAction {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                    binding.hLiveTimelineBottomSpace.applyLayoutAction {
                        height = r.getDimensionPixelSize(R.dimen.live_tab_timeline_bottom_padding)
                    }
                }
                // The last item's line stops at the top of the bottom spacer instead of running to
                // the parent's bottom edge.
                ItemPosition.End -> {
                    binding.hLiveTimelineTimeTv.applyLayoutAction {
                        topMargin = 0
                    }
                    binding.hLiveVerticalTimeline.applyLayoutAction {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        bottomToTop = binding.hLiveTimelineBottomSpace.id
                    }
                    binding.hLiveTimelineBottomSpace.applyLayoutAction {
                        height = r.getDimensionPixelSize(R.dimen.live_tab_timeline_end_bottom_margin)
                    }
                }
                else -> {}
            }
        }

        binding.hLiveTimelineTimeTv.text = params.getString("s_live_content_time_key")

        // A missing or empty string both give null here, and that hides the text view below.
        val text = params.getString("s_live_content_txt_key")?.takeIf { it.isNotEmpty() }.apply {
            if (this != null) {
                binding.hLiveTimelineContentTv.visibility = View.VISIBLE
                binding.hLiveTimelineContentTv.text = this
            }
        }
        if (text == null) {
            binding.hLiveTimelineContentTv.visibility = View.GONE
        }

        // An empty list is treated like a missing one, so the grid is hidden in both cases.
        val livePics = params.getParcelableArrayList<ThumbnailPicModel>("pa_live_img_array_key")
            ?.takeIf { it.isNotEmpty() }.apply {
            if (this != null) {
                log(msg = "LiveTimelineViewHolder livePics size:${this.size}")
                val picGrid = binding.hLiveTimeLineGridArea.apply {
                    visibility = View.VISIBLE
                    setGridSpacing(resources.getDimensionPixelSize(R.dimen.discussion_post_pic_spacing))
                }
                val helper = nineGridHelper ?: PicGridState()
                // Without a receiver id, only an error is logged, and the grid stays visible with
                // whatever adapter it already had.
                params.getString("s_item_event_receiver_id_key")
                    ?.let {

                        // Lists compare by content, so rebinding the same thumbnails skips
                        // clearing the loader and replacing the adapter.
                        if (helper.thumbnails != this) {
                            helper.thumbnails = this
                            // the grid shows at most nine pictures
                            val picList = this.subList(0, this.size.coerceAtMost(9))
                            // The existing loader is reused and cleared rather than replaced. Its
                            // GIF callback is pointed at the current grid.
                            val nineImgLoader = helper.nineImgLoader ?: NineImgLoader()
                            nineImgLoader.clear()
                            nineImgLoader.onGifPlayingListener = PicGridState.GifPlayingCallback(picGrid)
                            helper.nineImgLoader = nineImgLoader
                            picGrid.setAdapter(
                                DiscussionPostViewHolder.PicGridAdapter(it, picList, nineImgLoader)
                            )
                        }
                    } ?: logError(cause = "LiveNineGridHelper receiverId is error!!")
                nineGridHelper = helper
            }
        }
        if (livePics == null) {
            binding.hLiveTimeLineGridArea.visibility = View.GONE
        }
    }

    /**
     * Stays null until a picture grid has been built for this holder.
     */
    override val nineImgLoader: NineImgLoader?
        get() {
            return nineGridHelper?.nineImgLoader
        }
}
