/*
 * Holds the edit state shared through an activity-scoped view model.
 */
package com.sylato.rmt.mine.fav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FavAndHistoryActViewModel : ViewModel() {

    @JvmField val editState = MutableLiveData<Int>()
}
