/*
 * Runs a search with the keyword and filter and keeps only the web URL of a successful response.
 * It emits either an error result or a success result carrying that URL.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.main.SearchViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

// 获取搜索结果的网页地址
internal class SearchResultFlow(
        private val viewModel: SearchViewModel,
        private val keyword: String,
        private val filter: String
) {
    suspend operator fun LiveDataScope<Bundle>.invoke() {
        //从Api中拿数据，只要挑出webUrl这一个数据
        val webUrl=kotlin.runCatching {
            AppRepository.getMainService().search(keyword, filter)
                .takeIf { ApiResponse.isSuccess(it) }
                ?.data
                ?.webUrl
        }.getOrNull()
        //拿不到webUrl时发送失败结果，否则将webUrl填充到要插入的Bundle
        if (webUrl == null) emit(viewModel.buildErrorResult())
        else {
            val bundlebuilder=SearchWebUrlBuilder(webUrl)
            emit(viewModel.buildSuccessResult(bundlebuilder))
        }
    }
}
