package app.location

class PermissionRationaleCallback(
    private val callback: () -> Unit,
) : (c.n.a.c_2) -> Unit {
    /**
     * The scope argument is ignored; the start action runs regardless.
     */
    override fun invoke(scope: c.n.a.c_2) = callback.invoke()
}
