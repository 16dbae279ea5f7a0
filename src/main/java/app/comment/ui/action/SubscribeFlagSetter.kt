/*
 * Copies the event's b_is_add_subscribe flag into a detail bundle as its subscribe flag; a missing
 * flag is written as false.
 */
package app.comment.ui.action

import android.os.Bundle

class SubscribeFlagSetter(
    private val eventValue: Bundle,
) : (Bundle) -> Unit {

    override fun invoke(detailParams: Bundle) {
        detailParams.putBoolean(
            "b_news_subscribe_flag_key",
            eventValue.getBoolean("b_is_add_subscribe")
        )
    }
}
