/*
 * Reads saved search history from shared preferences and splits it into entries. It then emits,
 * through the LiveData scope, the result the view model builds with a HistoryBundleBuilder.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.sylato.rmt.main.SearchViewModel

// 用于获取本地的搜索历史记录
internal class SearchHistoryFlow(
        private val sharedPrefsName: String,
        private val viewModel: SearchViewModel,
        private val receiverId: String
) {
    suspend operator fun LiveDataScope<Bundle>.invoke() {
        // The lazy wrapper is read on the very next line, so the provider runs at once on every
        // invocation.
        val sharePrefsProvider= lazy(SearchPrefsProvider(sharedPrefsName))
        val sharedPrefs =sharePrefsProvider.value
        // 历史记录以 "#_#~~~~" 分隔保存在同一个字符串里
        val historyList =sharedPrefs.getString("search_history_list_key", null)
            ?.split("#_#~~~~")
            ?.ifEmpty { null }
            ?.toCollection(ArrayList())
        val bundleBuilder= HistoryBundleBuilder(historyList, receiverId)
        val historyBundle = viewModel.buildSuccessResult(bundleBuilder)//生成 bundle
        emit(historyBundle)
    }
}
