package app.publish

import c.a.a.f_2
import com.sylato.rmt.publish.PublishPostActivity

/**
 * The dialog argument is ignored; the action just closes the publish screen.
 */
class FinishActivityAction(private val activity: PublishPostActivity) : (f_2) -> Unit {

    override fun invoke(dialog: f_2) {
        activity.finish()
    }
}
