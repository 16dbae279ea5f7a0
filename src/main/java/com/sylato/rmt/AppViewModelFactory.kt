package com.sylato.rmt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds view models through the default AndroidViewModelFactory path; the protected constructor
 * leaves construction to subclasses.
 */
class AppViewModelFactory protected constructor() : ViewModelProvider.AndroidViewModelFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return super.create(modelClass)
    }
}
