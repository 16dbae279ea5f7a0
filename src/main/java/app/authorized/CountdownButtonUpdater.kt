/*
 * Turns a seconds count into the look of the get-code button. While seconds remain, it shows the
 * countdown text, colour and background and ignores clicks. At zero or below, it returns to the
 * get-code text, colour and background and takes clicks again.
 */
package app.authorized

import androidx.core.content.res.ResourcesCompat
import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedFragment
import com.sylato.rmt.ui.common.AppBaseTextView

class CountdownButtonUpdater(val fragment: AuthorizedFragment, val countdownView: AppBaseTextView)
    : (Long) -> Unit {
    override fun invoke(secs: Long) {
        // For example, 42 shows the countdown string formatted with 42, while 0, as
        // CodeCountdownTimer sends at the end, restores the button.
        if(secs > 0) { // get_code_countdown_text
            // disable button
            val countdownText = fragment.getString(R.string.get_code_countdown_text, secs.toString())
            countdownView.text = countdownText
            // update ui
            countdownView.setTextColor(ResourcesCompat.getColor(countdownView.resources,
                R.color.authorized_countdown_text_color, null))
            countdownView.setBackgroundResource(R.drawable.bg_get_code_countdown_btn)
            countdownView.isClickable = false
        } else {
            // get code button
            val tips = fragment.getString(R.string.get_code_btn_text)
            countdownView.text = tips
            // update ui
            countdownView.setTextColor(ResourcesCompat.getColor(countdownView.resources,
                R.color.authorized_get_code_text_color, null))
            countdownView.setBackgroundResource(R.drawable.bg_get_code_btn)
            countdownView.isClickable = true
        }
    }

}
