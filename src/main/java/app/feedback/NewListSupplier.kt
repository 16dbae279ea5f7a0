/*
 * Returns a new empty ArrayList on each call, so no two callers share a list.
 */
package app.feedback

class NewListSupplier : Function0<ArrayList<Any>> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList()
    }
}
