/*
 * Binds the post body editor. Each bind detaches the TextWatcher left by the previous bind and
 * requires an event receiver id from the Bundle. It then makes the text selectable with a shared
 * touch listener, shows a "length/500" counter and attaches a new watcher. After every edit the
 * watcher enforces the 500-character limit by deleting back from the cursor, then updates or
 * reddens the counter. It also posts the full text as PostContentInput to the EventSender keyed by
 * that receiver id.
 */
package com.sylato.rmt.publish.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.log2.printLog
import app.publish.touch.PublishContentTouchListener
import app.stats.PostEventType
import com.sylato.rmt.databinding.ItemPublishpostContentBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class PublishPostContentViewHolder : ViewBindingViewHolder<ItemPublishpostContentBinding> {

    constructor(
        parent: ViewGroup,
        mLayoutBinding: ItemPublishpostContentBinding = ItemPublishpostContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : super(mLayoutBinding)

    /**
     * Kept between binds only so the next onBind can remove it from the reused EditText.
     */
    private var contentWatcher: TextWatcher? = null

    companion object {
        /**
         * Start index of the red span on the counter.
         */
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(params: Bundle) {
        with(binding) {
            // This runs before the receiver check, so a bind without a receiver id leaves no
            // watcher attached and posts no events.
            contentWatcher?.let { publishpostContent.removeTextChangedListener(it) }
            val receiverId = params.getString("s_event_receiver_id_key")
            if (null == receiverId) {
                printLog(msg = "PublishPostMediaViewHolder receiverId is null !!!!")
                return
            }

            publishpostContent.setTextIsSelectable(true)
            publishpostContent.setOnTouchListener(PublishContentTouchListener.instance)

            //设置当前输入内容长度
            postContentCount.text = "${publishpostContent.text?.length}/500"
            // The previous watcher is removed before a new one is added, so each edit fires one
            // event.
            contentWatcher = object : TextWatcher {
                private var selectionStart = 0;
                private var selectionEnd = 0;
                private var lastText: CharSequence? = null;

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Captures the text as of the latest change; afterTextChanged tests this
                    // length rather than the editable's.
                    lastText = charSequence
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null) {
                        selectionStart = publishpostContent.selectionStart;
                        selectionEnd = publishpostContent.selectionEnd;
                        val text = lastText
                        if (text != null) {
                            if (text.length > 500) {
                                // With no selection this removes the one character before the
                                // cursor. For example, 501 characters with the cursor at 501 give
                                // delete(500, 501), leaving 500.
                                editable.delete(selectionStart - 1, selectionEnd)
                                // setText notifies this same watcher again, so the nested call
                                // re-checks the shortened text and, once at 500 or fewer, rewrites
                                // the counter before the red span below is applied.
                                publishpostContent.setText(editable)
                                //超出最大输入量显示字体变红
                                if (postContentCount.text.toString().contains("/")) {
                                    // The span covers only the part before "/": "500/500" shows
                                    // "500" in red. Assigning the builder back to the view keeps
                                    // the span.
                                    val spannableStringBuilder = SpannableStringBuilder(postContentCount.text);
                                    val fontColor = ForegroundColorSpan(Color.RED);
                                    spannableStringBuilder.setSpan(
                                        fontColor,
                                        DEFAULT_INDEX,
                                        postContentCount.text.indexOf("/"),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    postContentCount.text = spannableStringBuilder
                                }
                            } else {
                                // Example: 42 characters show "42/500". This plain string also
                                // drops any red span set earlier.
                                postContentCount.text = "${editable.length}/500"
                            }
                        }
                    }

                    // The receiver gets the event type with the content.
                    Bundle().apply {
                        // Posted after every change, including the over-limit ones, so the
                        // receiver always gets the latest full content.
                        putString("arg_s_content_key", editable.toString())
                    }.also {

                        EventSender.create<PostEventType>(key = receiverId)
                            .postUiEvent(
                                eventType = PostEventType.PostContentInput,
                                eventArgs = it
                            )
                    }
                }
            }.also { publishpostContent.addTextChangedListener(it) }
        }
    }
}
