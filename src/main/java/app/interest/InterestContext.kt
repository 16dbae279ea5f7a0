/*
 * Groups the activity, fragment, statistics view model and list adapter for interest-screen code.
 * Only the adapter can be reassigned later.
 */
package app.interest

import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.interest.InterestListAdapter
import com.sylato.rmt.launcher.StatisticsViewModel

class InterestContext(
    val activity: BaseActivity,
    val fragment: BaseFragment,
    val statisticsViewModel: StatisticsViewModel,
    var adapter: InterestListAdapter
) {
}
