/*
 * Loads the news list for one channel on the IO dispatcher and emits one Bundle built by the view
 * model. On success it holds the response data, the list identity and the block show-stat URLs;
 * otherwise it holds the API message. Exceptions from the request become a failed response, so the
 * error branch covers them too.
 */
package app.report

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.sylato.rmt.report.AppUniversalListViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.NewsListDataModel
import kotlinx.coroutines.Dispatchers

class NewsListDataSource(
    private val channelId: String,
    private val viewModel: AppUniversalListViewModel,
    private val listIdentity: String
) {

    fun getListData(): LiveData<Bundle> = liveData(Dispatchers.IO) {
        val response = try {
            AppRepository.mainService.getNewsList(channelId)
        } catch (e: Throwable) {
            ApiResponse.createFail<NewsListDataModel>(e)
        }
        val bundle = if (ApiResponse.isSuccess(response)) {
            viewModel.buildSuccessResult {
                putParcelable("response_data_key", response.data)
                putString("l_list_identity_key", listIdentity)
                // StatEventHandler.performBlockStat reads these URLs back under the same key; a
                // null list is stored when data is null.
                putStringArrayList(
                    "sal_block_stat_show_urls",
                    response.data?.statShowUrls
                )
            }
        } else {
            viewModel.buildErrorResult {
                putString("s_api_msg_key", response.msg)
            }
        }
        emit(bundle)
    }
}
