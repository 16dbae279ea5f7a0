package app.publish

import c.a.a.f_2
import com.sylato.rmt.publish.PublishPostActivity

/**
 * Dialog action that starts post submission; the dialog itself is unused.
 */
class PublishAction(private val activity: PublishPostActivity) : (f_2) -> Unit {

    override fun invoke(dialog: f_2) {
        activity.submitPost()
    }
}
