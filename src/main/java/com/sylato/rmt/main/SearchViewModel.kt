package com.sylato.rmt.main

import com.sylato.rmt.AppBaseViewModel

/**
 * No state or members of its own; everything comes from AppBaseViewModel.
 */
class SearchViewModel : AppBaseViewModel() {
}
