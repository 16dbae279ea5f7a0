package app.cover

import com.sylato.rmt.AppDataObserver
import com.sylato.rmt.cover.CoverActivity

class CoverObserverSetup(private val activity: CoverActivity) : (AppDataObserver.Callbacks) -> Unit {

    /**
     * Registers both outcomes so the screen either binds a cover or closes.
     */
    override fun invoke(observer: AppDataObserver.Callbacks) {
        observer.onSuccess(CoverSuccessHandler(activity))
        observer.onError(CoverErrorHandler(activity))
    }
}
