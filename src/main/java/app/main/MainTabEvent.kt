package app.main

/**
 * Events to the main screen's bottom tabs, posted on [MAIN_TAB_EVENT_RECEIVER_ID]; [DoSelected]
 * selects the tab named by "s_bottom_tab_item_key" in the event's bundle.
 */
enum class MainTabEvent {
    DoSelected;

    companion object {
        /**
         * Receiver identity the bottom tabs listen on; posters must use this exact string.
         */
        const val MAIN_TAB_EVENT_RECEIVER_ID = "main_tab_event_receiver_id"
    }
}
