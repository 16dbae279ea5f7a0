/*
 * Describes the two rows of the post editor, a content row and a media row, as bundles. Both rows
 * are emitted together as one list.
 */
package app.publish.flow

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.szpmc.rmt.R

/**
 * 配置 帖子 编辑器 UI
 */
class BuildPostsDataFlow {

    /**
     * Each bundle carries the receiver id, which may be null. The same string resource serves as
     * both the item id and the title. The type is 1 for content and 3 for media.
     */
    suspend fun LiveDataScope<List<Bundle>>.buildPostsData(mainReceiverIdentity: String?) {
        val dataset = mutableListOf<Bundle>()

        val muOptContentArguments = Bundle().apply {
            putString("s_event_receiver_id_key", mainReceiverIdentity)
            putInt("i_item_id_key", R.string.publishpost_content_text)
            putInt("i_item_title_res_id_key", R.string.publishpost_content_text)
            putInt("i_item_type_key", 1)
        }
        dataset.add(muOptContentArguments)

        val uiSwitchArguments = Bundle().apply {
            putString("s_event_receiver_id_key", mainReceiverIdentity)
            putInt("i_item_id_key", R.string.publishpost_media_text)
            putInt("i_item_title_res_id_key", R.string.publishpost_media_text)
            putInt("i_item_type_key", 3)
        }
        dataset.add(uiSwitchArguments)
        emit(dataset)
    }
}
