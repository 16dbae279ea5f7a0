package app.stats

/**
 * Events of the publish screen: posted by its rows (add media, tap or delete a thumbnail, text input)
 * to the screen under [SETTINGS_ITEM_EVENT_KEY], and PostSuccess to "s_post_success_key".
 */
enum class PostEventType {
    ClickAddMedia, ClickItemMedia, DeleteMedia, PostContentInput, PostSuccess;

    companion object {
        /** The publish screen's receiver identity for its rows' events. */
        const val SETTINGS_ITEM_EVENT_KEY = "publish_post_item_event_key"
    }
}
