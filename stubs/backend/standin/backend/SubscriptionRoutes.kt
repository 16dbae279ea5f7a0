// Stand-in backend (see StandInBackend.kt): the routes of subscriptions, members, the interest tab and discussion circles.
package standin.backend

internal fun StandInBackend.subscriptionRoutes(): List<StandInBackend.Route> = listOf(
)
