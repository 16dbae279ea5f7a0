/*
 * Fetches one news detail by id and turns it into a Bundle through the view model. It then
 * delivers that same bundle both to detailBundleLive and to the LiveData scope. A thrown error is
 * wrapped as a failed ApiResponse, so exceptions and unsuccessful responses both end in the
 * failure bundle.
 */
package app.comment.ui.action

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.comment.ui.HistoryStore
import com.sylato.rmt.detail.flow.VerticalDetailViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.NewsDetailModel

class DetailDataLoader(
    private val newsId: String,
    private val viewModel: VerticalDetailViewModel,
    private val receiverId: String
) {
    suspend fun load(scope: LiveDataScope<Bundle>) {
        val result = runCatching {
            AppRepository.mainService.getNewsDetailData(newsId)
        }.getOrElse {
            ApiResponse.createFail<NewsDetailModel>(it)
        }
        val model = result.takeIf { ApiResponse.isSuccess(it) }?.data
        // Only a success bundle is parsed into commonData; the failure bundle skips that step.
        val bundle = model?.let {
            viewModel.buildSuccessBundle(
                DetailBundleBuilder(HistoryStore(), it, receiverId)
            ).apply { viewModel.commonData.parse(this) }
        } ?: viewModel.buildFailureBundle()
        viewModel.detailBundleLive.postValue(bundle)
        scope.emit(bundle)
    }
}
