/*
 * Supplies the activity's default ViewModel factory through a function type, so ViewModelLazy can
 * fetch it lazily.
 */
package com.sylato.rmt.settings.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
