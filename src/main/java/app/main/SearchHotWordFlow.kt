/*
 * Requests hot words for the keyword and emits a success result built by the view model. A failed
 * request, a thrown error or an empty list still emits, but with a null hot-word list.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.main.SearchViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

// 获取热门搜索词
internal class SearchHotWordFlow(
        private val viewModel: SearchViewModel,
        private val keyword: String,
        private val receiverId: String
) {
    suspend operator fun LiveDataScope<Bundle>.invoke() {
        //从接口获取热词列表：请求失败、出错或列表为空时为 null
        val result= kotlin.runCatching{
            // Any exception thrown here is caught by runCatching and becomes null, so the flow
            // still reaches emit.
            AppRepository.getMainService().getHotAndHistoryData(keyword)
                .takeIf { ApiResponse.isSuccess(it) }
                ?.data
                ?.list
                ?.ifEmpty{ null }  // 如果 list 是空的就变成 null
        }.getOrNull()
        //填充数据
        val bundleBuilder= HotWordBundleBuilder(result, receiverId)
        val hotWordBundle=viewModel.buildSuccessResult(bundleBuilder)//生成需要的 bundle
        emit(hotWordBundle)
    }
}
