/*
 * Reads the cover from p_cover_obj_key, the key CoverInfoStore writes, and binds it through
 * mCoverPresent; a missing cover finishes the activity instead.
 */
package app.cover

import android.os.Bundle
import com.sylato.rmt.cover.CoverActivity
import com.sylato.rmt.repository.CoverModel

class CoverSuccessHandler(private val activity: CoverActivity) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        val cover = bundle.getParcelable<CoverModel>("p_cover_obj_key")

        if (cover == null) {
            activity.finishWithTransition(false)
        } else {
            activity.mCoverPresent.bindCover(cover)
        }
    }
}
