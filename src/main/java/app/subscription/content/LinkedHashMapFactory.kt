package app.subscription.content

import com.sylato.rmt.repository.SubscriptionModel

/**
 * Uses a linked map so that iteration keeps the order of insertion.
 */
object LinkedHashMapFactory : () -> MutableMap<Long, SubscriptionModel> {
    override fun invoke(): MutableMap<Long, SubscriptionModel> {
        return linkedMapOf()
    }
}
