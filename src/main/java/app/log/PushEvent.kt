package app.log

/**
 * What happened to a push message: it arrived, or its notification was tapped.
 */
enum class PushEvent {
    /**
     * Only this event shows the in-app banner.
     */
    ARRIVED,
    /**
     * This event also reports the click and opens the linked content.
     */
    CLICKED
}
