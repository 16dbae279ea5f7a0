/*
 * An empty discussion view model that only inherits AppBaseViewModel.
 */
package com.sylato.rmt.discussion

import com.sylato.rmt.AppBaseViewModel

class DiscussionViewModel : AppBaseViewModel() {
    
}
