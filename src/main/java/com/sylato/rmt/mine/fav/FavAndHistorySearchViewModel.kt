/*
 * Holds no state and only gives the search fragment a lifecycle-scoped ViewModel.
 */
package com.sylato.rmt.mine.fav

import androidx.lifecycle.ViewModel

class FavAndHistorySearchViewModel: ViewModel() {

}
