/*
 * Wires an AppDataObserver builder so that success launches the cover screen from the held
 * activity and failure goes to CoverInfoFailureLogger.
 */
package app.launcher

import androidx.activity.ComponentActivity
import com.sylato.rmt.AppDataObserver

class AppDataObserverSetup(val activity: ComponentActivity) : (AppDataObserver.Builder) -> Unit {

    override fun invoke(aob: AppDataObserver.Builder) {
        aob.onSuccess(CoverLaunchAction(this.activity));
        aob.onFailure(CoverInfoFailureLogger);
    }
}
