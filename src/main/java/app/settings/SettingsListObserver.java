/*
 * Fills the settings adapter with each emitted list of item data and redraws it.
 */
package app.settings;

import androidx.lifecycle.Observer;

import com.sylato.rmt.settings.SettingsAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingsListObserver implements Observer {

    public final SettingsAdapter adapter;

    public SettingsListObserver(SettingsAdapter settingsAdapter) {
        this.adapter = settingsAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsAdapter settingsAdapter = this.adapter;
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(settingsAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(arrayList, "allItemData");
        // Items are appended rather than replaced, so a second emission adds its items after those
        // already shown.
        settingsAdapter.mListData.addAll(arrayList);
        // notifyDataSetChanged redraws every row, since no changed positions are tracked.
        settingsAdapter.notifyDataSetChanged();
    }
}
