package com.sylato.rmt.event

/**
 * The choice made in the privacy consent dialogs, posted on the event bus under
 * [PRIVACY_EVENT_KEY]. MainActivity starts the full initialization on [AGREE].
 */
enum class PrivacyEvent {
    /** The user agreed to the user agreement and the privacy policy. */
    AGREE,

    /** The user did not agree and only browses. */
    MERELY_BROWSING;

    companion object {
        /**
         * Posters and observers must use this same string for the event to arrive.
         */
        const val PRIVACY_EVENT_KEY = "privacy_event_key"
    }
}
