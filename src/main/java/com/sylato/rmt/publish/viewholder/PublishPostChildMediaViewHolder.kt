/*
 * Binds one picked media entry from a Bundle into a thumbnail cell. It reads the entity under
 * "pal_image_tag_info_model" and loads its compressed file URI into childImage, with a center crop
 * followed by a bordered round crop. It then labels the cell with a video duration, "GIF" or
 * nothing. A tap on the cell and a tap on its delete button each post a Bundle holding the current
 * adapter position and the same entity, as ClickItemMedia or DeleteMedia. Both go through one
 * EventSender keyed by PostEventType.SETTINGS_ITEM_EVENT_KEY.
 */
package com.sylato.rmt.publish.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extension.view.core.bundle.BundleUtils
import app.stats.PostEventType
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ImageChildItemBinding
import com.sylato.rmt.ui.common.BorderedRoundCrop
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent

class PublishPostChildMediaViewHolder : ViewBindingViewHolder<ImageChildItemBinding> {

    constructor(
        parent: ViewGroup,
        mLayoutBinding: ImageChildItemBinding = ImageChildItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : super(mLayoutBinding)

    /**
     * If the Bundle has no entity, or the entity has no compressFileUri, the matching views are
     * left untouched and keep whatever an earlier bind set on this reused holder.
     */
    override fun onBind(entities: Bundle) {

        val settingsArgs = entities
        run {
            val entity =
                settingsArgs.getParcelable<AppTakeAndUploadMediaPresent.MediaEntity>(
                    "pal_image_tag_info_model"
                )

            if (entity != null) {
                with(binding) {
                    // One sender is created per bind and captured by both click listeners below;
                    // setOnClickListener replaces any listener left by a previous bind.
                    val eventSender: EventSender<PostEventType> =
                        EventSender.create<PostEventType>(key = PostEventType.SETTINGS_ITEM_EVENT_KEY)
                    root.setOnClickListener {

                        val serializerArgs = Bundle()
                        // adapterPosition is read when the tap happens, not at bind time, so a
                        // cell that has moved after inserts or deletes reports its current index.
                        serializerArgs.putInt(
                            "i_item_position_key",
                            adapterPosition
                        )
                        serializerArgs.putParcelable(
                            "pal_image_tag_info_model",
                            entity
                        )

                        eventSender.postUiEvent(
                            eventType = PostEventType.ClickItemMedia,
                            eventArgs = serializerArgs
                        )
                    }
                    // Same payload as the cell tap; only the event type tells the receiver to
                    // delete the entry rather than open it.
                    btnDelete.setOnClickListener {

                        val serializerArgs = Bundle()
                        serializerArgs.putInt(
                            "i_item_position_key",
                            adapterPosition
                        )
                        serializerArgs.putParcelable(
                            "pal_image_tag_info_model",
                            entity
                        )

                        eventSender.postUiEvent(
                            eventType = PostEventType.DeleteMedia,
                            eventArgs = serializerArgs
                        )
                    }

                    // load compressed file
                    val uri = entity.compressFileUri
                    if (null != uri) {
                        root.context?.let {
                            with(it) {
                                val spacingSmall = resources.getDimensionPixelSize(R.dimen.search_tag_vertical_spacing)
                                // MultiTransformation runs the center crop first and feeds its
                                // output to the bordered round crop, which receives spacingSmall
                                // and the divider color.
                                BundleUtils.with(this).load(uri)
                                    .transform(MultiTransformation(CenterCrop(), BorderedRoundCrop(this, spacingSmall, 0, 1, getColor(R.color.divider_color), 15)))
                                    .placeholder(R.drawable.bg_image_loader_placeholder)
                                    .into(childImage)
                            }
                        }

                        val mediaUrl = uri.toString()
                        // The label is chosen from the ending of the URI string, and the check is
                        // case-sensitive: "clip.MP4" falls to the last branch and hides the tag.
                        if (mediaUrl.endsWith(".mp4")) {
                            gifSelectTagView.visibility = View.VISIBLE
                            // videoTimeMills is a string of milliseconds; a null or non-numeric
                            // value makes the block return null, so the label shows no text.
                            gifSelectTagView.text = entity.videoTimeMills?.run {
                                // 视频时长
                                var result: String? = null
                                if (null != toLongOrNull()) {
                                    val min = 60
                                    // Example: "125000" gives 125 seconds, so minutes 2 becomes
                                    // "02" and seconds 5 becomes "05", shown as "02:05". There is
                                    // no hour field, so 6000000 ms shows "100:00".
                                    val time = toLong() / 1000
                                    val minutes = (time / min)
                                        .run {
                                            if (this < 10) {
                                                "0$this"
                                            } else {
                                                toString()
                                            }
                                        }
                                    val seconds = (time % 60)
                                        .run {
                                            if (this < 10) {
                                                "0$this"
                                            } else {
                                                toString()
                                            }
                                        }
                                    result = "$minutes:$seconds"
                                }
                                result
                            }
                        } else if (mediaUrl.endsWith(".gif")) {
                            gifSelectTagView.visibility = View.VISIBLE
                            gifSelectTagView.text = "GIF"
                        } else {
                            gifSelectTagView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
