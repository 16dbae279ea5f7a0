package com.sylato.rmt.privacy

import androidx.lifecycle.ViewModel
import app.event.postEvent
import app.launcher.LaunchPrefs
import com.sylato.rmt.event.PrivacyEvent

/**
 * Stores the consent choice (1 agreed, 0 browse only, under has_select_merely_browsing_flag_key)
 * and tells the activity through [PrivacyEvent].
 */
class PrivacyViewModel : ViewModel() {

    fun updatePrivacy(agree: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk later, so readers
        // after the event already see the new value.
        LaunchPrefs().getSharedPreferences().edit()
            .putInt("has_select_merely_browsing_flag_key", if (agree) 1 else 0)
            .apply()
        postEvent(
            PrivacyEvent.PRIVACY_EVENT_KEY,
            if (agree) PrivacyEvent.AGREE else PrivacyEvent.MERELY_BROWSING
        )
    }
}
