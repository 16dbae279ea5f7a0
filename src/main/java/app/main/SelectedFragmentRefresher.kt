/*
 * Calls onHide on the fragment if it is a ContentListener; otherwise it does nothing.
 */
package app.main

import androidx.fragment.app.Fragment

class SelectedFragmentRefresher(private val fragment: Fragment) {
     fun refresh(){
        (fragment as? ContentListener)?.onHide()
    }
}
