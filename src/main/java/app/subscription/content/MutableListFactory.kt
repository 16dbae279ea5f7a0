/*
 * Produces a new empty mutable list of nullable subscription items on every invocation.
 */
package app.subscription.content

import com.sylato.rmt.repository.SubscriptionItemModel

object MutableListFactory : () -> MutableList<SubscriptionItemModel?> {
    override fun invoke(): MutableList<SubscriptionItemModel?> {
        return mutableListOf()
    }
}
