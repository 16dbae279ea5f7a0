// Stand-in backend (see StandInBackend.kt): the routes of video flow, vertical videos and live broadcasts.
package standin.backend

internal fun StandInBackend.videoLiveRoutes(): List<StandInBackend.Route> = listOf(
)
