package app.member.follow

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.mine.members.MemberListViewModel

/**
 * What a follow/unfollow from the member list needs: the hosting activity (login and starts), the
 * owner that observes the request, the view model building result bundles, and resultData, which
 * carries each confirmed change as a uid and new state pair.
 */
class SubscribeContext(
    @JvmField val activity: BaseActivity,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val viewModel: MemberListViewModel
) {
    /**
     * A LiveData with no value until the first change is posted; observers get updates only while
     * their owner is started.
     */
    @JvmField
    val resultData = MutableLiveData<Bundle>()
}
