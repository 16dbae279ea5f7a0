// Stand-in backend (see StandInBackend.kt): the routes of the mine tab, favourites and history, messages, settings and account editing.
package standin.backend

internal fun StandInBackend.mineSettingsRoutes(): List<StandInBackend.Route> = listOf(
)
