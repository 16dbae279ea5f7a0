// Stand-in backend (see StandInBackend.kt): the routes of publishing and media upload.
package standin.backend

internal fun StandInBackend.publishMediaRoutes(): List<StandInBackend.Route> = listOf(
)
