/*
 * Emits the incoming subscription item to the LiveData scope only when no content bundle already
 * holds an item with the same pk, then emits null.
 */
package app.subscription.content

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.repository.SubscriptionItemModel
import com.sylato.rmt.subscription.SubscriptionViewModel

suspend fun ChangeSubscribeStateFlow(
    liveDataScope: LiveDataScope<SubscriptionItemModel?>,
    bundle: Bundle,
    viewModel: SubscriptionViewModel,
    contentData: List<Bundle>,
) {
    // Items are matched by pk only; if the incoming bundle has no item, currentPk is null and any
    // content item whose pk is also null counts as a match.
    val currentPk = bundle.getParcelable<SubscriptionItemModel>(
        "p_subscription_item_obj_key")?.pk
    val hasInContent = with(viewModel) {
        contentData.any {
            it.getParcelable<SubscriptionItemModel>("p_subscription_item_obj_key")?.let {
                it.pk == currentPk
            } == true
        }
    }
    if (hasInContent.not()) {
        val newSubscriptionItemModel =
            bundle.getParcelable<SubscriptionItemModel>("p_subscription_item_obj_key")
        liveDataScope.emit(newSubscriptionItemModel)
    }
    // Emitted on every path, after any item, so the LiveData ends holding null rather than the
    // last item.
    liveDataScope.emit(null)
}
