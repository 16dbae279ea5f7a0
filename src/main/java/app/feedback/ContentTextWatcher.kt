/*
 * Tracks whether the content field holds non-blank text and restyles the submit button to match.
 * The button gets the ready background only when this flag and the title watcher's isSubmitted
 * flag, both kept on the shared holder, are true.
 */
package app.feedback

import android.text.Editable
import android.text.TextWatcher
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemFeedbackSubmitPagerBinding
import com.sylato.rmt.settings.feedback.FeedbackAdapter

class ContentTextWatcher(
    val holder: FeedbackAdapter.FeedbackViewBindingHolder<*>,
    val binding: ItemFeedbackSubmitPagerBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Null or whitespace-only text counts as empty; for example "  " sets isReplyLoaded to
        // false.
        holder.isReplyLoaded = s?.toString()?.isNotBlank() ?: false
        val submitBtn = binding.feedbackSubmitBtn
        // Both flags are read from the shared holder, so the button turns ready no matter which
        // field was filled last.
        if (holder.isSubmitted && holder.isReplyLoaded) {
            submitBtn.setBackgroundResource (R.drawable.bg_login_ok_btn)
        } else {
            submitBtn.setBackgroundResource (R.drawable.bg_login_btn)
        }
    }
}
