/*
 * Inside a liveData builder, sends a fav or unfav request to favUrl and turns any thrown error
 * into a failed ApiResponse. Only on success does it record isAdd for collectKey in HistoryStore.
 * It then emits exactly one success or failure bundle.
 */
package app.comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.detail.UserAuthorizedActionViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

suspend fun LiveDataScope<Bundle>.favStateBlock(
    v: UserAuthorizedActionViewModel,
    collectKey:String,
    isAdd: Boolean,
    favUrl:String
) {
    val response = kotlin.runCatching {
        AppRepository.mainService.sendFavOrUnFav(favUrl)
    }.getOrElse { e ->
        ApiResponse.createFail(e)
    }
    val m = if (ApiResponse.isSuccess(response)){
        val historyStore = HistoryStore()
        historyStore.setLikeHistory(collectKey, isAdd)
        v.buildSuccessBundle()
    }else{
        v.buildFailureBundle()
    }
    emit(m)
}
