package app.location

class PermissionDeniedCallback(
    private val callback: () -> Unit,
) : (c.n.a.c_2) -> Unit {
    /**
     * On denial the start action still runs, so location starts anyway.
     */
    override fun invoke(scope: c.n.a.c_2) = callback.invoke()
}
