/*
 * Updates the author header row of the personal page when the user's info is saved. It acts only
 * for the uid the fragment shows, and only when icon, nickname and description are all present. It
 * edits the parcelable in that row's bundle and redraws that one item.
 */
package app.mine.event

import app.cache.UserInfoStore
import com.sylato.rmt.mine.activity.PersonalActFragment
import com.sylato.rmt.repository.PersonalAuthorInfoModel

/**
 * 更新
 */
class AuthorInfoUpdater(private val fragment: PersonalActFragment) :
    (UserInfoStore, String, String) -> Unit {
    /**
     * The value argument is not read. Any null among icon, nickname and desc returns before the
     * list is touched.
     */
    override fun invoke(store: UserInfoStore, uId: String, value: String) {
        if (!uId.equals(fragment.uid)) return
        var headPortrait = store.icon ?: return // 头像
        var nickname = store.nickname ?: return // 昵称
        var signature = store.desc ?: return// 个性签名
        val listAdapter = fragment.listAdapter
        // Only the first item whose "i_item_ui_type_key" is 100 is treated as the author header.
        listAdapter.itemList
            .find { it.getInt("i_item_ui_type_key") == 100 }
            ?.let { bundle ->
                val authorInfo = bundle.getParcelable<PersonalAuthorInfoModel>(
                    "p_author_info_model"
                )
                val classifiedArgs = authorInfo?.apply {
                    pic = headPortrait
                    name = nickname
                    desc = signature
                }
                // If the bundle holds no author model, nothing is written and no redraw happens.
                var last = classifiedArgs ?: return@let
                bundle.putParcelable("p_author_info_model", last)
                // indexOf finds the same bundle object that find returned, so the redraw targets
                // that row.
                val indexOf = listAdapter.itemList.indexOf(bundle)
                listAdapter.notifyItemChanged(indexOf)
            }
    }
}
