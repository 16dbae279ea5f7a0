package app.link

/**
 * The outcome of a location request, as posted on the event bus (read back by
 * LocationEventObserver into RmtLocationClient's result flow).
 */
enum class LocationResult {
    /**
     * Constant names travel as strings in the Bundle, so renaming one stops posted results from
     * being read.
     */
    SUCCESS,
    FAILURE
}
