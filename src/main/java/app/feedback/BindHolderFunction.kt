/*
 * Stores the given MediaAdapterHolder on the feedback view holder as its uploadMediaNotifier,
 * replacing any earlier one.
 */
package app.feedback

import com.sylato.rmt.settings.feedback.FeedbackAdapter

class BindHolderFunction(
    val holder: FeedbackAdapter.FeedbackViewBindingHolder<*>
) : (MediaAdapterHolder) -> Unit {
    override fun invoke(p1: MediaAdapterHolder) {
        holder.uploadMediaNotifier = p1
    }

}
