package com.sylato.rmt.cover

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cover.AppConfigFetcher
import app.cover.CoverInfoStore
import app.cover.CoverInfoValidator
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.CoverModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * The cover (splash picture) answer, and the app config a scanned code points at.
 */
class CoverViewModel : AppBaseViewModel() {

    /**
     * Emits one bundle per collection: a success carries the cover under p_cover_obj_key; an
     * answer whose picture does not load counts as a failure.
     */
    val coverInfo: Flow<Bundle> = requestFlow({
        val response = AppRepository.mainService.getCoverInfo()
        // An answer that fails validation becomes a failure carrying the server's msg, or a fixed
        // text when msg is null.
        if (CoverInfoValidator(response).isValid()) response
        else ApiResponse.createFail<CoverModel>(IllegalStateException(response.msg ?: "cover not available"))
    }) {
        addAction(CoverInfoStore(this)::store)
    }

    /**
     * Fetches the app config at url and stores it; emits one success or error bundle.
     */
    fun liveData(url: String): LiveData<Bundle> = liveData(Dispatchers.IO) {
        AppConfigFetcher(this, url, this@CoverViewModel).fetch()
    }
}
