/*
 * Builds the settings screen's item list as a list of Bundles and emits it once into the LiveData
 * scope. It starts with the view model's login data, then adds a divider, a run of entries and
 * another divider, and ends with the debug entry. Every bundle carries the same receiver id under
 * "s_event_receiver_id_key". Entry bundles use item type 1 and divider bundles use type 3. The
 * revelation center entry depends on the clue list URL held by ApiCommonManager.
 */
package app.mine

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.szpmc.rmt.R
import com.sylato.rmt.mine.MineViewModel
import com.sylato.rmt.repository.ApiCommonManager

/**
 * The order of the adds below is the order of the emitted list, so inserting a bundle elsewhere
 * shifts every later position.
 */
internal suspend fun LiveDataScope<ArrayList<Bundle>>.settingsDataCoroutine(
    viewModel: MineViewModel,
    eventReceiverIdKey: String,
) {
    val dataList: ArrayList<Bundle> = arrayListOf()
    // The view model supplies this bundle's content, and only the receiver id and item type 4 are
    // added here.
    val userInfoBundle = viewModel.createSettingsLoginData()
        .apply {
            this.putString("s_event_receiver_id_key", eventReceiverIdKey)
            this.putInt("i_item_type_key", 4)
        }
    dataList.add(userInfoBundle)
    // A divider bundle has only the receiver id and type 3, with no item id, title or icon.
    val dividerTopBundle = Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        this.putInt("i_item_type_key", 3)
    }
    dataList.add(dividerTopBundle)
    val favorAndHistoryBundle = Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        // The item id and the title both use the same string resource id, so an entry is
        // identified by its title resource.
        this.putInt("i_item_id_key", R.string.title_favor_and_history)
        this.putInt("i_item_title_res_id_key", R.string.title_favor_and_history)
        this.putInt("i_item_type_key", 1)
        this.putInt("i_item_icon_res_key", R.drawable.ic_history)
    }
    dataList.add(favorAndHistoryBundle)
    dataList.add(Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        this.putInt("i_item_id_key", R.string.title_interaction)
        this.putInt("i_item_title_res_id_key", R.string.title_interaction)
        this.putInt("i_item_type_key", 1)
        this.putInt("i_item_icon_res_key", R.drawable.ic_comment_item_article)
    })
    val newsMediaCenterBundle = Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        this.putInt("i_item_id_key", R.string.title_news_media_center)
        this.putInt("i_item_title_res_id_key", R.string.title_news_media_center)
        this.putInt("i_item_type_key", 1)
        this.putInt("i_item_icon_res_key", R.drawable.ic_media_center)
    }
    dataList.add(newsMediaCenterBundle)
    if ("pmc" != "dgca") {
        val activityCenterBundle = Bundle().apply {
            this.putString("s_event_receiver_id_key", eventReceiverIdKey)
            this.putInt("i_item_id_key", R.string.title_activity_center)
            this.putInt("i_item_title_res_id_key", R.string.title_activity_center)
            this.putInt("i_item_type_key", 1)
            this.putInt("i_item_icon_res_key", R.drawable.ic_activity_center)
        }
        dataList.add(activityCenterBundle)
    }
    // The revelation center entry is added only when this URL is neither null nor empty. For
    // example, with an empty string it is skipped, and the message center entry follows the
    // entries above it directly.
    val clueViewModelUrl = ApiCommonManager.instance.clueListUrl
    if (!clueViewModelUrl.isNullOrEmpty()) {
        val revelationCenterBundle = Bundle().apply {
            this.putString("s_event_receiver_id_key", eventReceiverIdKey)
            this.putInt("i_item_id_key", R.string.title_revelation_center)
            this.putInt("i_item_title_res_id_key", R.string.title_revelation_center)
            this.putInt("i_item_type_key", 1)
            this.putInt("i_item_icon_res_key", R.drawable.ic_report_center)
        }
        dataList.add(revelationCenterBundle)
    }
    val messageCenterBundle = Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        this.putInt("i_item_id_key", R.string.title_message_center)
        this.putInt("i_item_title_res_id_key", R.string.title_message_center)
        this.putInt("i_item_type_key", 1)
        this.putInt("i_item_icon_res_key", R.drawable.ic_message_center)
    }
    dataList.add(messageCenterBundle)
    val dividerBottomBundle = Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        this.putInt("i_item_type_key", 3)
    }
    dataList.add(dividerBottomBundle)
    val debuggingBundle = Bundle().apply {
        this.putString("s_event_receiver_id_key", eventReceiverIdKey)
        this.putInt("i_item_id_key", R.string.title_debug)
        this.putInt("i_item_title_res_id_key", R.string.title_debug)
        this.putInt("i_item_type_key", 1)
        this.putInt("i_item_icon_res_key", R.drawable.ic_debug)
    }
    dataList.add(debuggingBundle)
    // The list is emitted once. A later rebuild needs a new run of this coroutine.
    emit(dataList)
}
