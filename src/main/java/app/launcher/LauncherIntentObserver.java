/*
 * Starts the received Intent array as a new activity stack from the launcher, turns off the
 * transition animation and closes the launcher.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.sylato.rmt.launcher.LauncherActivity;

import app.log2.AppUtils;

public final class LauncherIntentObserver implements Observer {
    public final Intent[] intents;
    public final LauncherActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Intent[] intents = this.intents;
        Activity activity = this.activity;
        Intent[] nextIntents = (Intent[]) obj;
        AppUtils.log(null, "goToNextActivity: " + intents, 1);
        activity.startActivities(nextIntents);
        // Passing 0 and 0 removes the enter and exit animations, so the switch is immediate.
        // finish then takes the launcher off the back stack.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    public LauncherIntentObserver(Intent[] intentArr, LauncherActivity launcherActivity) {
        this.intents = intentArr;
        this.activity = launcherActivity;
    }
}
