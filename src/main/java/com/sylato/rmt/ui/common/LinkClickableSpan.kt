/*
 * Turns plain text into a SpannableStringBuilder in which chosen substrings become clickable
 * links. build looks up each key of textAndLinkMap in contentText and covers its first match with
 * a new LinkClickableSpan that carries the mapped link. A tap passes that link string to
 * onLinkClick, and the text is drawn in the given color without underline.
 */
package com.sylato.rmt.ui.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import app.log2.logDebug

/**
 * The constructor is private, so instances come only from build, one per highlighted match.
 */
class LinkClickableSpan private constructor(
    private val mLink: String,
    @ColorInt private val mLinkTextColor: Int,
    private val onLinkClick: (String) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onLinkClick(mLink)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = mLinkTextColor
        ds.isUnderlineText = false
    }

    companion object {
        fun build(
            contentText: String,
            @ColorInt linkTextColor: Int,
            textAndLinkMap: Map<String, String>,
            onLinkClick: (String) -> Unit
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder(contentText)

            // Each entry is searched on its own from offset 0, so two keys whose matches overlap
            // each set their own span on the shared range.
            for ((text, link) in textAndLinkMap.entries) {
                var lastStart = 0
                while (true) {
                    // Example: text "ab" in "xxabx" gives start 2 and end 4. A text that is absent
                    // gives start -1, which fails the check below and ends the search for that
                    // key.
                    val start = contentText.indexOf(text, lastStart)
                    val end = start + text.length

                    logDebug(
                        msg = "LinkClickableSpan:\n lastStart -> $lastStart contentText -> $contentText\n" +
                                "start -> $start , end -> $end ----- highlightText: $text"
                    )

                    // SPAN_INCLUSIVE_INCLUSIVE makes the span grow over text later inserted at
                    // either edge of the match.
                    if (start >= 0 && end <= contentText.length) {
                        spannableStringBuilder.setSpan(
                            LinkClickableSpan(link, linkTextColor, onLinkClick),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } else {
                        break
                    }

                    // only the first occurrence of each text gets a link
                    if (start >= 0 && end <= contentText.length) {
                        break
                    }

                    lastStart = start
                }
            }

            return spannableStringBuilder
        }
    }
}
