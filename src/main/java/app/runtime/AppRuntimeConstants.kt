package app.runtime

/**
 * Per build type values, indexed by AppEnvConfigs.BUILD_TYPE_DEBUG (0), BUILD_TYPE_PREVIEW (1)
 * and BUILD_TYPE_RELEASE (2); every array must keep that order.
 * The recovered code does not carry the real ids and hosts of the app's backend, which can't be
 * had here: the hosts name this machine, and the rmt.api.base setting (see AppEnvConfigs) points
 * the app at the server to use, e.g. the stand-in under stubs/.
 */
object AppRuntimeConstants {

    /**
     * Indexed by build type; all three arrays must stay the same length.
     */
    @JvmField
    val APP_IDS: Array<String> = arrayOf("rmt_debug", "rmt_preview", "rmt_main")

    @JvmField
    val APP_HOSTS: Array<String> = arrayOf("localhost", "localhost", "localhost")

    /**
     * Only the release entry forces HTTPS.
     */
    @JvmField
    val IS_FORCE_HTTPS: Array<Boolean?> = arrayOf(false, false, true)
}
