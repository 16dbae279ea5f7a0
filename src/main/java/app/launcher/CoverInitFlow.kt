package app.launcher

import android.content.Intent
import com.sylato.rmt.cover.CoverViewModel
import com.sylato.rmt.launcher.LauncherActivity

class CoverInitFlow(val activity: LauncherActivity) {

    /**
     * Wraps the cover view model's cover info with the pending intents, so the cover data decides
     * how they are handled.
     */
    suspend operator fun invoke(intents: Array<Intent>): Any {
        val module: CoverViewModel = this.activity.coverViewModel;
        return CoverIntentsFlow(module.coverInfo, intents, this.activity);
    }
}
