/*
 * Deletes a batch of favourites or history entries on the server and reports the outcome as a
 * Bundle through a LiveData scope. Article keys from the bundles are joined into one
 * comma-separated string and sent to one of two service calls. Only on success is the view model's
 * article store updated for each id, and then the result is emitted.
 */
package app.fav.listeners

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.mine.fav.FavAndHistoryTabViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

class FavDeleteBlock(
    private val bundles: List<Bundle>,
    private val isCollection: Int, //1-收藏 0-历史

    private val viewModel: FavAndHistoryTabViewModel
) {

    /**
     * 删除收藏或者历史
     */
    suspend fun deleteFavOrHistoryData(data: LiveDataScope<Bundle?>) {
        // Bundles without a "p_article_pk" string are skipped; keys "a" and "b" become "a,b".
        val ids = arrayListOf<String>()
        bundles.forEach {
            it.getString("p_article_pk")?.let { pk ->
                ids.add(pk)
            }
        }
        val idStr = ids.joinToString(",") { it }
        runCatching {
            // Only a value of 1 uses the collection call; every other value deletes history.
            if (isCollection != 1) {
                AppRepository.mainService.deleteUserHistoryData(
                    idString = idStr
                )
            } else AppRepository.mainService.deleteUserCollectionData(
                idString = idStr
            )
        }.getOrElse {
            ApiResponse.createFail(it)
        }.let {
            var result = Bundle()
            it.onSuccess {
                // Local entries are set to false only after server success, so a failed delete
                // leaves local state as it was.
                ids.forEach { id ->
                    //更新本地资源的数据
                    viewModel.articleStore.setCollectHistory(
                        id.toString(),
                        false
                    )
                }
                result = Bundle().apply { putBoolean("b_response_success_key", true) }
            }.onFail {
                result = Bundle().apply { putBoolean("b_response_success_key", false) }
            }
            data.emit(result)
        }
    }
}
