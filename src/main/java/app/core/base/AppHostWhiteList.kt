package app.core.base

/**
 * Hosts of the app's servers that keep their own host when the interceptor points requests at the
 * selected host (for instance a host that only ever serves one environment). The recovered code
 * names none, so the set starts empty; add a host here to keep it from being rewritten.
 */
object AppHostWhiteList {
    /**
     * Read again by getHostFromUrl on every call, so hosts added here apply to the next request.
     */
    val APP_HOST_CHANGE_WHITE_LIST: MutableSet<String> = mutableSetOf()
}
