// Stand-in backend (see StandInBackend.kt): the routes of signing in, the user, special reports and links.
package standin.backend

internal fun StandInBackend.loginLinkRoutes(): List<StandInBackend.Route> = listOf(
)
