/*
 * True when the number, truncated to Int, is 1, so 1.9 also passes.
 */
package app.comment.ui.action

object IntEqualsOnePredicate : (Number) -> Boolean {

    override fun invoke(value: Number): Boolean {
        return value.toInt() == 1
    }
}
