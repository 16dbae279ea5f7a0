/*
 * Collects the primary keys of the selected subscription rows into one comma-separated string,
 * sends it to the delete endpoint on the IO dispatcher, and passes the resulting Bundle to a
 * SubscriptionResultObserver tied to the fragment's view lifecycle. If nothing usable is selected,
 * a short toast appears instead.
 */
package app.subscription.edit

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.liveData
import com.szpmc.rmt.R
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.subscription.user.UserSubBlockItem
import app.log2.AppUtils
import app.toast.ToastFactory
import kotlinx.coroutines.Dispatchers

class DeleteSelectedAction(private val controller: UserSubscriptionController) :
    () -> Unit {
    override fun invoke() {
        AppUtils.log(msg = "UserSub doDelete selectedPositions:${controller.mAdapter.selectedPositions}")
        // blockIds stays null when the selection is empty or when no selected row yields a pk,
        // because the string is then blank; either case leads to the toast below.
        val blockIds = controller.mAdapter.selectedPositions.takeIf { it.isNotEmpty() }?.run {
            buildString {
                // A row is skipped silently if it is not a UserSubBlockItem or lacks the
                // parcelable. For example, positions [2, 5] with pks 10 and 11 give "10,11".
                this@run.forEachIndexed { index, position ->
                    runCatching { controller.mAdapter.getItem(position) as UserSubBlockItem }.getOrNull()
                        ?.itemData
                        ?.getParcelable<SubscriptionItemModel>("p_block_item_obj_key")
                        ?.pk
                        ?.also {
                            append(it)
                            if (controller.mAdapter.selectedPositions.size - 1 != index) {
                                append(",")
                            }
                        }
                }
            }
        }?.takeUnless {
            it.isBlank()
        }?.also {
            AppUtils.log(msg = "doDelete selectedBlockIds:$it")
            controller.viewModel.value.apply {
                val apiUrl = ApiCommonManager.getInstance().delUserSubUrl
                // The liveData block starts only once the observer below makes it active, and it
                // runs the network call on IO.
                liveData<Bundle>(Dispatchers.IO) {
                    RemoveSubscriptionCoroutine(apiUrl, it, controller.viewModel.value).removeSubscription(this)
                }.observe(controller.mAttachFragment.viewLifecycleOwner, SubscriptionResultObserver(controller))
            }
        }

        if (blockIds == null) {
            ToastFactory.makeText(controller.attachActivity, R.string.nothing_selected_sub_tip, Toast.LENGTH_SHORT).show()
        }
    }
}
