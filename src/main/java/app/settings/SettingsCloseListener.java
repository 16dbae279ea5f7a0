/*
 * Closes the settings screen when the bound view is clicked, by finishing the activity given at
 * construction; a null activity throws NullPointerException first.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import com.sylato.rmt.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCloseListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
