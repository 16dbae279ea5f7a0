/*
 * Restarts the app when a Boolean signal is emitted: it starts LauncherActivity in a fresh task
 * through the Application context and then ends the process.
 */
package app.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.sylato.rmt.launcher.LauncherActivity;
import com.sylato.rmt.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RestartAppObserver implements Observer {

    public final SettingsActivity activity;

    public RestartAppObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Activity activity = this.activity;
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // makeRestartActivityTask builds an intent that clears the existing task and makes the
        // launcher its root.
        Intent makeRestartActivityTask = Intent.makeRestartActivityTask(new ComponentName(activity, LauncherActivity.class));
        activity.getApplication().startActivity(makeRestartActivityTask);
        // System.exit ends the process, so no code after it runs.
        System.exit(0);
    }
}
