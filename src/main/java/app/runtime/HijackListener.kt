/*
 * Receives the name of each newly shown activity, which may be null.
 */
package app.runtime

interface HijackListener {
    fun onActivityChanged(activityName: String?)
}
