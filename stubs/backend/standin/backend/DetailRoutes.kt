// Stand-in backend (see StandInBackend.kt): the routes of article detail and comments.
package standin.backend

internal fun StandInBackend.detailRoutes(): List<StandInBackend.Route> = listOf(
)
