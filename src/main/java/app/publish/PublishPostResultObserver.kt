/*
 * Handles the result bundle of a post submission. If there is no post model, the loading dialog
 * shows the API message as a failure. Otherwise a success event goes out on the event bus, and the
 * activity finishes once the success dialog completes.
 */
package app.publish

import android.os.Bundle
import androidx.lifecycle.Observer
import app.log2.logD
import app.stats.PostEventType
import com.sylato.rmt.publish.PublishPostActivity
import com.sylato.rmt.repository.DiscussionPostModel

class PublishPostResultObserver(private val activity: PublishPostActivity) : Observer<Bundle> {
    override fun onChanged(bundle: Bundle) {
        if (bundle.getParcelable<DiscussionPostModel>("p_post_success_key") == null) {
            activity.loadingDialog.fail(bundle.getString("s_api_msg_key"))
        } else {
            val event = PostEventType.PostSuccess
            val observable: app.event.EventReceiver<Any> = common.bus.EventBus.get("s_post_success_key")
            val eventData = Bundle()
            eventData.putString(PostEventType::class.simpleName, event.name)
            // The event type name is stored first and the result bundle is merged in after it, so
            // the posted model and message travel with the event.
            eventData.putAll(bundle)
            logD(msg = "ViewEventExtension -> postEvent key: " + PostEventType::class.simpleName + " - value: " + event.name)
            logD(msg = "ViewEventExtension -> to receiverUi identity " + "s_post_success_key" + ' ')
            observable.post(eventData)
            activity.loadingDialog.success(bundle.getString("s_api_msg_key")) {
                activity.finish()
            }
        }

    }
}
