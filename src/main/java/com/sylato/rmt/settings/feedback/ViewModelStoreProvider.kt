/*
 * Gives the activity's ViewModelStore through a function type, so ViewModelLazy can fetch it on
 * demand.
 */
package com.sylato.rmt.settings.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
