/*
 * Given a Bundle of extras, starts CoverActivity from the held activity with those extras and
 * suppresses the transition animation.
 */
package app.launcher

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.sylato.rmt.cover.CoverActivity

class CoverLaunchAction(val activity: ComponentActivity) : (Bundle) -> Unit {

    override fun invoke(it: Bundle) {
        Log.isLoggable("RmtApp", Log.VERBOSE)
        val intent = Intent(this.activity, CoverActivity::class.java)
        intent.putExtras(it)
        this.activity.startActivity(intent)
        // Passing 0 for both animations turns off the enter and exit transitions.
        this.activity.overridePendingTransition(0, 0)
    }
}
