/*
 * Supplier function that always returns the fragment it was built with.
 */
package app.comment.ui.action

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
