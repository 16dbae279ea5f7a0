/*
 * Wires an observer builder so success binds the cover and errors finish the activity, both
 * handlers sharing one activity.
 */
package app.cover

import com.sylato.rmt.AppDataObserver
import com.sylato.rmt.cover.CoverActivity

class CoverObserverSetup(private val activity: CoverActivity) : (AppDataObserver.Builder) -> Unit {

    override fun invoke(observer: AppDataObserver.Builder) {
        observer.onSuccess(CoverSuccessHandler(activity))
        observer.onError(CoverErrorHandler(activity))
    }
}
