/*
 * An empty ViewModel for the write-off screen that keeps only the base behaviour.
 */
package com.sylato.rmt.settings

import com.sylato.rmt.AppBaseViewModel

class WriteOffViewModel : AppBaseViewModel()
