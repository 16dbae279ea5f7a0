/*
 * Holds the personal page toolbar's binding, view model and lifecycle owner, plus attach and
 * subscribe flags. On construction it starts observing the view model's saved float value with a
 * ScrollAlphaObserver built on this instance.
 */
package app.mine.event

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.sylato.rmt.databinding.LayoutPersonalActToolbarBinding
import com.sylato.rmt.mine.activity.PersonalActViewModel

/**
 * Toolbar使用
 */
class PersonalActToolbar(
    var mActivity: FragmentActivity,
    val mToolbarBinding: LayoutPersonalActToolbarBinding,
    val mActViewModel: PersonalActViewModel,
    val mLifecycleOwner: LifecycleOwner = mActivity,
) {
    @JvmField var isAttached: Boolean = true

    @JvmField var isSubscribed: Boolean = false

    init {
        val advancedStateLiveData = mActViewModel.savedFloatLiveData
        // This observer is bound to mActivity's lifecycle even when a different mLifecycleOwner is
        // passed. SubscribeAction observes with mLifecycleOwner instead.
        advancedStateLiveData.observe(mActivity, ScrollAlphaObserver(this))
    }
}
