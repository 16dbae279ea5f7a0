/*
 * Declares two callbacks, onShow and onHide, with no default bodies.
 */
package app.main

interface ContentListener {
    fun onShow()
    fun onHide()
}
