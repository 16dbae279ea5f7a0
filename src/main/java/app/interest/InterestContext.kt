package app.interest

import com.sylato.rmt.BaseActivity
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.interest.InterestListAdapter
import com.sylato.rmt.launcher.StatisticsViewModel

/**
 * Groups the activity, fragment, stats model and a replaceable adapter.
 */
class InterestContext(
    val mContext: BaseActivity,
    val mFragment: BaseFragment,
    val mStatisticsViewModel: StatisticsViewModel,
    var mAdapter: InterestListAdapter
) {
}
