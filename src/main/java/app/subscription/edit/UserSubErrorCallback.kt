/*
 * Shows the given message to the user as a short toast on the controller's attached activity.
 */
package app.subscription.edit

import android.widget.Toast
import app.toast.ToastFactory

class UserSubErrorCallback(private val controller: UserSubscriptionController) :
    (String) -> Unit {
    override fun invoke(msg: String) {
        ToastFactory.createToast(controller.attachActivity, msg, Toast.LENGTH_SHORT).show()
    }
}
