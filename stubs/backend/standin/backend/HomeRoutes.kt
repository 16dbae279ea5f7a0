// Stand-in backend (see StandInBackend.kt): the routes of home feed.
package standin.backend

internal fun StandInBackend.homeRoutes(): List<StandInBackend.Route> = listOf(
)
