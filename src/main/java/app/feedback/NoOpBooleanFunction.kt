package app.feedback

/**
 * Boolean callback that deliberately ignores its argument.
 */
class NoOpBooleanFunction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
