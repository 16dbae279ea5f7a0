/*
 * Writes hot-word models into the invoked bundle as a list of child Bundles under the hot-search
 * key. A null model list stores null there.
 */
package app.main

import android.os.Bundle
import com.sylato.rmt.repository.HotWordModel

// 把热门搜索词转换成 Bundle 列表并写入结果 bundle
internal class HotWordBundleBuilder(
        private val hotWordModelList: ArrayList<HotWordModel>?,
        private val receiverId: String
) : (Bundle)->Unit {
    override fun invoke(bundle: Bundle):Unit{
        //网络数据列表不为空，先遍历生成一个List<Bundle>，再toCollection(ArrayList())变成ArrayList<Bundle>。
        val bundles:ArrayList<Bundle>? =hotWordModelList?.map {
                // Each child copies the model's id, text and rank, plus the receiver id and type
                // 1, which sets hot words apart from history items (type 2).
                Bundle().apply {
                        putString("s_tag_id", it.id)
                        putString("s_tag_title", it.text)
                        putString("s_tag_rank", it.rank)
                        putString("s_item_event_receiver_id_key", receiverId)
                        putInt("i_search_word_type_key", 1)
                }
            }?.toCollection(ArrayList())
        //网络数据列表为 null 时写入 null
        bundle.putParcelableArrayList("pa_hot_search_list_key", bundles)
    }
}
