/*
 * Emits one value, computed on the IO dispatcher: the isNewsItemFlow flag of the news list fetched
 * from a block model's content URL.
 */
package com.sylato.rmt.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.OpenInfoModel
import kotlinx.coroutines.Dispatchers

class BlockViewModel : AppBaseViewModel() {
  fun newsItemFlow(openInfoModel: OpenInfoModel?): LiveData<Boolean?> {
    return liveData<Boolean?>(Dispatchers.IO) {
      val flow = openInfoModel?.run {
        // A null model, a type other than "block" or a null URL all emit null.
        if (type == "block") {
          openContentUrl?.let { url ->
            val result = runCatching {
              AppRepository.mainService.getNewsList(url)
            }.getOrElse { ApiResponse.createFail(it) }
            result.data?.isNewsItemFlow
          }
        } else null
      }
      emit(flow)
    }
  }
}
