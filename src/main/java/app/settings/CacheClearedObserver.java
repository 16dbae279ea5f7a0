/*
 * After the cache has been cleared, rewrites the description of the settings list's cache row
 * using the cache description resource formatted with the value 0.
 */
package app.settings;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.szpmc.rmt.R;
import com.sylato.rmt.settings.SettingsActivity;
import com.sylato.rmt.settings.SettingsAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CacheClearedObserver implements Observer {

    public final SettingsActivity activity;

    public CacheClearedObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        SettingsAdapter settingsAdapter = settingsActivity.adapter;
        // When the adapter is not set, the emitted Unit is ignored and no row changes.
        if (settingsAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("s_item_describe_key", settingsActivity.getString(R.string.settings_cache_describe, Integer.valueOf(0)));
            // The row is picked by its title string resource id, and the bundle supplies its new
            // text under s_item_describe_key.
            settingsAdapter.updateItemData(R.string.settings_cache_text, bundle);
        }
    }
}
