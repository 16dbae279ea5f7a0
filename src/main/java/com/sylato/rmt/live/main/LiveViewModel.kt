package com.sylato.rmt.live.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.live.tabs.LiveApiDataLoader
import com.sylato.rmt.AppBaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Loads the live page data; each call emits one result bundle.
 */
class LiveViewModel : AppBaseViewModel() {

    fun liveData(url: String): LiveData<Bundle> =
        androidx.lifecycle.liveData(Dispatchers.IO) { LiveApiDataLoader(url, this@LiveViewModel).load(this) }
}
