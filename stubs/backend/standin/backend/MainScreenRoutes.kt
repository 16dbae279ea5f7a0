// Stand-in backend (see StandInBackend.kt): the routes of main screen, column pages, news lists, search.
package standin.backend

internal fun StandInBackend.mainScreenRoutes(): List<StandInBackend.Route> = listOf(
)
