/*
 * Groups the activity, lifecycle owner, personal-page view model and list view into one value. The
 * empty companion allows companion extensions.
 */
package app.mine.event

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.mine.activity.PersonalActViewModel

class PersonalActParams(
    val activity: FragmentActivity,
    val fragment: LifecycleOwner,
    val viewModel: PersonalActViewModel,
    val listView: RecyclerView
) {
    companion object
}
