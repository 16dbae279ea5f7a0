/*
 * Declares an empty view model with no state or methods of its own.
 */
package com.sylato.rmt.main

import androidx.lifecycle.ViewModel

class PlatformLoginModel : ViewModel()
