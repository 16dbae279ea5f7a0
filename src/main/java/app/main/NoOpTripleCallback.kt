package app.main

/**
 * No-op implementation of (Int, String, String) -> Unit.
 */
object NoOpTripleCallback : (Int, String, String) -> Unit {
    /**
     * Every argument is ignored.
     */
    override fun invoke(code: Int, json: String, originalUrl: String) { /* no-op */
    }
}
