package com.sylato.rmt.live.main

import com.sylato.rmt.AppBaseViewModel

/**
 * Holds no state or logic beyond what AppBaseViewModel provides.
 */
class LiveViewModel : AppBaseViewModel() {
}
