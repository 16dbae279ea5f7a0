/*
 * Shows the fragment's loading view when the first argument is true and the second is false, and
 * hides it when both are true. A false first argument changes nothing.
 */
package app.subscription.edit

import app.log2.AppUtils

/**
 * 第一个参数为 true 时，按第二个参数切换加载视图的显示
 */
class SubscriptionSelectionAction(val actionHelper: UserSubscriptionController) :
    (Any?, Any?) -> Unit {
    /**
     * Both arguments must be Booleans, since the casts throw on null or on any other type.
     */
    override fun invoke(isActive: Any?, hasData: Any?) {
        (isActive as Boolean).also {
            (hasData as Boolean).also { hasDataValue ->
                if (it)
                    if (!hasDataValue) {
                        AppUtils.setVisible(actionHelper.mAttachFragment.getLoadingBinding(), true)
                    } else {
                        AppUtils.setVisible(actionHelper.mAttachFragment.getLoadingBinding(), false)
                    }
            }
        }
    }
}
