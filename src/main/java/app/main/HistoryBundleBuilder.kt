/*
 * Writes local history strings into the invoked bundle as a list with one child Bundle per entry,
 * each carrying the receiver id and type 2.
 */
package app.main

import android.os.Bundle

// 把搜索历史记录转换成 Bundle 列表并写入结果 bundle
internal class HistoryBundleBuilder(
        private val historyList: ArrayList<String>?,
        private val receiverId: String
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
//本地历史列表不为空，先遍历 historyList，生成一个 List<Bundle>，再 toCollection(ArrayList()) 变成 ArrayList<Bundle>。
        val bundles:ArrayList<Bundle>? = historyList?.map {
            // Type 2 marks history items. Hot-word items use 1.
            Bundle().apply {
                    putString("s_tag_title", it)
                    putString("s_item_event_receiver_id_key", receiverId)
                    putInt("i_search_word_type_key", 2)
            }
        }?.toCollection(ArrayList())
//本地历史列表为 null 时写入 null
        bundle.putParcelableArrayList("pa_history_search_list_key", bundles)
    }
}
