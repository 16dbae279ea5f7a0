/*
 * Loads a news detail from the main service and turns it into a list Bundle with
 * NewsDetailViewModel. It then inserts a web-content item (UI type 7), which carries the receiver
 * id and URL, into that list before emitting it. fetch wraps loadBundle, so any thrown error emits
 * NewsDetailViewModel.successResponse instead. loadBundle returns that same value when the
 * response fails, has no data, or the built Bundle is not judged successful.
 */
package app.comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.AppUtils
import com.sylato.rmt.detail.NewsDetailViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository

/**
 * 获取 web 新闻详情数据，并插入一条 web 内容项。
 * 输入参数: 文章ID、ViewModel、事件接收者ID、构建详情用的布尔参数、web内容url
 * 输出: 发送合成的 web 详情 Bundle，失败时发送默认 Bundle
 */
class WebNewsDetailFetcher(
    private val articleId: String,
    private val viewModel: NewsDetailViewModel,
    private val receiverId: String,
    private val autoLike: Boolean,
    private val webUrl: String
) {
    suspend fun fetch(emitter: LiveDataScope<Bundle>) {
        val bundle = try {
            loadBundle()
        } catch (e: Throwable) {
            NewsDetailViewModel.successResponse
        }
        emitter.emit(bundle)
    }

    private suspend fun loadBundle(): Bundle {
        val raw = AppRepository.mainService
            .getNewsDetailData(articleId)
        val resp = if (ApiResponse.isSuccess(raw)) raw else null
        val detail = resp?.data
            ?: return NewsDetailViewModel.successResponse

        val result = NewsDetailViewModel.buildNewsDetailBundle(detail, receiverId, autoLike)
        if (!NewsDetailViewModel.isResponseSuccess(result)) {
            return NewsDetailViewModel.successResponse
        }
        // A result without a list is emitted as is, with no web item added.
        val list = result.getParcelableArrayList<Bundle>("pa_list_ui_array_key")
            ?: return result

        // web 内容项插在类型为 0 的项所在位置，找不到时插在开头
        var insertWebIndex = 0
        // The first type-0 item also gets the only-show-like-button flag. If it sits at index 2,
        // the web item lands at 2 and that item shifts to 3.
        list.firstOrNull { it.getInt("i_item_ui_type_key", -1) == 0 }
            ?.also {
                it.putBoolean("b_only_show_like_btn_key", true)
                val headerIndex = list.indexOf(it)
                insertWebIndex = if (headerIndex >= 0) headerIndex else run {
                    AppUtils.logError(msg = "getWebNewsDetailData insertWebIndex error!!!")
                    0
                }
            }

        val webWrapper = Bundle().apply {
            putString("s_item_event_receiver_id_key", receiverId)
            putInt("i_item_ui_type_key", 7)
            putString("s_web_content_url_key", webUrl)
        }
        list.add(insertWebIndex, webWrapper)

        return result
    }
}
