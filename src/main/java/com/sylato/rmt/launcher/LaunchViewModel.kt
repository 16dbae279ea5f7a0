/*
 * Turns a launch URI into a Bundle by URL-decoding its open_info JSON, parsing it with Gson and
 * converting it, then emits that single Bundle from a flow that runs on the IO dispatcher.
 */
package com.sylato.rmt.launcher

import android.net.Uri
import android.os.Bundle
import com.google.gson.GsonBuilder
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.OpenInfoJsonAdapter
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LaunchViewModel : AppBaseViewModel() {

    /**
     * OpenInfoJsonAdapter is registered here, so every OpenInfoModel parse in handleUri goes
     * through that adapter.
     */
    val gson = GsonBuilder().registerTypeAdapter(
        OpenInfoModel::class.java,
        OpenInfoJsonAdapter()
    ).create()

    fun handleUri(uri: Uri): Flow<Bundle> {
        return flow {
            // runCatching turns any decoding or parsing failure into null, so a malformed
            // open_info never fails the flow.
            var openInfo: OpenInfoModel? = runCatching {
                // For a URI with action=view, or with no action at all, takeIf gives null and the
                // chain stops.
                uri.takeIf { it.getQueryParameter("action") == "open" }
                    ?.getQueryParameter("open_info")
                    ?.let {
                        gson.fromJson(URLDecoder.decode(it, "utf-8"), OpenInfoModel::class.java)
                    }
            }.getOrNull()
            // A null openInfo falls back to Bundle.EMPTY, so the flow always emits exactly one
            // Bundle.
            val bundle = openInfo?.let { AppUniversalContentConverter.convert(it) } ?: Bundle.EMPTY
            emit(bundle)
        }.flowOn(Dispatchers.IO)
    }

}
