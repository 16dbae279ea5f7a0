/*
 * Supplier that calls the owner producer on each invoke and returns that owner's viewModelStore,
 * so the owner is resolved only when needed.
 */
package app.comment.ui.action

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
