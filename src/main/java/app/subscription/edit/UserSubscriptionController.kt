/*
 * Bundles the adapter, fragment, activity, list view and edit-toggle callback that this package's
 * edit actions share, and owns a fragment-scoped UserSubViewModel. The view model is created
 * lazily through createViewModelLazy from the fragment's own ViewModelStore. It is built on the
 * first read of viewModel.value and lives as long as that store. Construction also registers a
 * long-click listener on the adapter.
 */
package app.subscription.edit

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.sylato.rmt.subscription.user.EditSubMenuHelper
import com.sylato.rmt.subscription.user.UserSubViewModel
import com.sylato.rmt.subscription.user.UserSubscriptionAdapter
import com.sylato.rmt.subscription.user.UserSubscriptionFragment

class UserSubscriptionController(
    val mAdapter: UserSubscriptionAdapter,
    val mAttachFragment: UserSubscriptionFragment,
    val attachActivity: ComponentActivity,
    val subscriptionLv: ViewGroup,
    val toggleEditCallback: (Boolean) -> Unit
) {

    /**
     * Asks the owner producer for its store only when invoked, so the store lookup waits until the
     * lazy view model is first read.
     */
    class ViewModelStoreSupplier(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * With factoryProducer set to null, createViewModelLazy uses the fragment's default view model
     * factory.
     */
    val viewModel: Lazy<UserSubViewModel> = mAttachFragment.createViewModelLazy(
        UserSubViewModel::class,
        ViewModelStoreSupplier(FragmentSupplier(mAttachFragment)),
        factoryProducer = null
    )

    init {
        mAdapter.addListener(EditSubItemLongClickListener(this))
    }

    /**
     * Notifies only rows of view type 1, passing the "only_toggle_selection_flag" payload. This
     * lets the binding code tell a selection-mark refresh apart from a full rebind, and all other
     * rows are skipped.
     */
    fun refreshToggleItems() {
        (0 until mAdapter.itemCount).forEach {
            if (mAdapter.getItemViewType(it) == 1) {
                mAdapter.notifyItemChanged(it, "only_toggle_selection_flag")
            }
        }
    }

    /**
     * 当前管理菜单View辅助类
     * */
    var editMenuHelper: EditSubMenuHelper? = null
}
