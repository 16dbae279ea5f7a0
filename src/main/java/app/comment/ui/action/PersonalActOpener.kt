/*
 * A no-argument callback that starts PersonalActActivity for the user id read from a new
 * UserInfoStore instance.
 */
package app.comment.ui.action

import app.cache.UserInfoStore
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.detail.flow.VideoCommentDialogFragment
import com.sylato.rmt.mine.activity.PersonalActActivity

class PersonalActOpener(
    private val activity: BaseActivity,
    private val fragment: VideoCommentDialogFragment,
) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            PersonalActActivity.createIntent(
                activity,
                UserInfoStore().userId
            )
        )
    }
}
