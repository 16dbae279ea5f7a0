/*
 * Builds the dialog content in code: a white vertical LinearLayout holding a centred title, a
 * message made clickable by linkify, and one full-width button per pair, in list order. linkify
 * finds every occurrence of the agreement and policy labels in the message. It covers each
 * occurrence with a span that opens the matching address when tapped.
 */
package com.sylato.rmt.privacy

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.link.LinkOpener
import app.link.ListenerClickableSpan
import com.szpmc.rmt.R
import com.sylato.rmt.repository.ApiCommonManager

/**
 * The content of the two privacy dialogs: a title, a message whose 《用户协议》 and 《隐私政策》
 * open the documents, and a column of buttons.
 */
internal object PrivacyViews {

    fun create(
        context: Context,
        title: CharSequence,
        message: CharSequence,
        buttons: List<Pair<CharSequence, View.OnClickListener>>
    ): View {
        val density = context.resources.displayMetrics.density
        // This converts 24dp to pixels; at density 2.0 that gives 48px, and the bottom padding
        // gets half of it, 24px.
        val padding = (24 * density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = ColorDrawable(Color.WHITE)
            setPadding(padding, padding, padding, padding / 2)
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            })
            addView(TextView(context).apply {
                text = linkify(context, message)
                // Without LinkMovementMethod, the clickable spans in the message would not receive
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(Color.DKGRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(0, padding / 2, 0, padding / 2)
            })
            buttons.forEach { (text, listener) ->
                addView(Button(context).apply {
                    this.text = text
                    setOnClickListener(listener)
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ))
            }
        }
    }

    private fun linkify(context: Context, message: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(message)
        val opener = LinkOpener(context)
        // The addresses are wrapped in lambdas and read from ApiCommonManager only when a link is
        // tapped, so a server answer that arrives after the dialog is built is still used.
        val links = listOf(
            context.getString(R.string.authorized_declaration_agreement) to { ApiCommonManager.getInstance().userAgreementWebUrl },
            context.getString(R.string.authorized_declaration_policy) to { ApiCommonManager.getInstance().privacyPolicyWebUrl }
        )
        for ((label, url) in links) {
            // Every occurrence is spanned. After a match at start, the search resumes at start
            // plus the label length, so a 6-character label found at 10 is next searched from 16.
            // indexOf returns -1 when nothing is left, which ends the loop.
            var start = builder.indexOf(label)
            while (start >= 0) {
                builder.setSpan(
                    ListenerClickableSpan({ url()?.let(opener) }, context, R.color.authorized_declaration_policy_color),
                    start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = builder.indexOf(label, start + label.length)
            }
        }
        return builder
    }
}
