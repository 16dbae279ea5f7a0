/*
 * Turns the app-style response into the argument bundles that drive the main screen, one for each
 * bottom tab, with nested bundles for its column tabs and their sub tabs. getMainUILayerData runs
 * the request and the whole build on the IO dispatcher, and the blocking loadBitmap calls inside
 * buildMainItem depend on that. buildMainItem and buildPagerArgs write the same keys that
 * MainItemFragment and its pager adapter read, so the key names must stay in step between them. It
 * also keeps the tag of the last selected bottom tab.
 */
package com.sylato.rmt.main

import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.core.content.res.ResourcesCompat
import app.log2.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.repository.OpenInfoModel
import com.bumptech.glide.Glide
import app.main.MainUiLayerFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.szpmc.rmt.R
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.MainBottomTabModel
import com.sylato.rmt.repository.MainStyleModel
import com.sylato.rmt.repository.TabStyleModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainViewModel : AppBaseViewModel() {

    fun resolveColor(color: String?, default: Int): Int {
        // The resource id is resolved to a colour first and handed to AppUtils.parseColor as the
        // fallback for the colour string.
        return AppUtils.parseColor(color, ResourcesCompat.getColor(RmtApplication.instance.resources, default, null))
    }

    // Synchronous operation
    @WorkerThread
    fun loadBitmap(bannerUrl: String?): Bitmap {
        // submit().get() blocks until Glide finishes and throws if loading fails, which is why
        // callers wrap it in runCatching.
        return Glide.with(RmtApplication.instance)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .let { it.load(bannerUrl) }
            .submit()
            .get()
    }

    fun buildPagerArgs(openInfo: OpenInfoModel?, tabIndex: Int, fragmentTag: String?, subIndex: Int): ArrayList<Bundle> {
        // For example, tabIndex 1, fragmentTag "T" and subIndex 2 give "#1-T:2:" followed by the
        // fixed ending.
        val pagerTag = "#$tabIndex-${fragmentTag}:${subIndex}:$0"

        // The list always holds one bundle; callers either use the list whole or take its first
        // element.
        return arrayListOf<Bundle>().apply {
            Bundle().apply {
                putString("s_item_pager_fragment_tag_key", pagerTag)
                putParcelable("p_open_info_obj_key", openInfo)
            }.run {
                add(this)
            }
        }
    }

    /** Tag of the bottom tab last selected. */
    var selectedTabTag: String? = null
        private set

    /**
     * Records the selected bottom tab; the live data answers its tag.
     */
    fun liveData(tag: String): LiveData<String> = liveData {
        // The liveData block runs only once the result has an active observer, so the tag is
        // recorded then and not when this is called.
        selectedTabTag = tag
        emit(tag)
    }

    /**
     * Requests the app style and turns it into the main screen's data: one bundle a bottom tab
     * under "pal_main_item_data_key" (title, icons, colours, header style, and its column tabs
     * with their sub tabs). A failed request answers the failure bundle with the message.
     */
    fun getMainUILayerData(identity: String): Flow<Bundle> = flow {
        val response = try {
            // Any throwable becomes a failed response, so the flow emits a failure bundle instead
            // of ending with an error.
            MainUiLayerFlow()()
        } catch (e: Throwable) {
            ApiResponse.createFail<com.sylato.rmt.repository.MainDataModel>(e)
        }
        val model = response.data
        // A success status with no data is treated as a failure too.
        if (!ApiResponse.isSuccess(response) || model == null) {
            emit(buildFailureBundle {
                putString("s_api_stat_key", response.stat)
                putString("s_api_msg_key", response.msg)
            })
            return@flow
        }
        // Null tabs are dropped before indexing, so a tab's index counts only the non-null tabs;
        // for example, [A, null, B] gives B index 1.
        val tabs = model.mainBottomTabs.orEmpty().filterNotNull()
        emit(buildSuccessBundle {
            putString("l_list_identity_key", identity)
            putParcelableArrayList("pal_main_item_data_key", ArrayList(tabs.mapIndexed { index, tab ->
                buildMainItem(index, tab, model.style)
            }))
        })
    }.flowOn(Dispatchers.IO)

    private fun buildMainItem(index: Int, tab: MainBottomTabModel, style: MainStyleModel?): Bundle {
        // The index prefix keeps tags distinct when two tabs share an item key.
        val fragmentTag = "$index(-~!@#\$%^*-)${tab.itemKey}"
        // Tabs showing a background use the "tab2_for_bg" header style.
        val showBg = tab.showBgFlag == TabStyleModel.KEY_Y
        // Without the background flag, tab2 is used even when tab2Main exists.
        val headerStyle: TabStyleModel? = if (showBg) style?.tab2Main ?: style?.tab2 else style?.tab2
        return Bundle().apply {
            putString("s_main_item_fragment_tag_key", fragmentTag)
            putString("s_main_bottom_title_key", tab.title)
            putString("s_main_bottom_item_flag_key", tab.itemKey)
            putString("s_main_title_key", tab.title)
            putParcelable("p_open_info_obj_key", tab.openInfoModel)
            // Each colour takes the tab's own value, then the style's tab1 value, then the
            // resource colour.
            putInt("i_main_bottom_title_color_key",
                resolveColor(tab.picColor ?: style?.tab1?.defaultColor, R.color.top_tab_title_color))
            putInt("i_main_bottom_selected_color_key",
                resolveColor(tab.picHoverColor ?: style?.tab1?.selectedColor, R.color.top_tab_title_selected_color))
            // An icon of its own (a hover picture) keeps its colours; otherwise the icons are tinted.
            putBoolean("b_is_diy_icon_key", !tab.picHover.isNullOrEmpty() && tab.picHoverType != "color")
            // A picture that fails to load leaves its key absent; the selected icon uses the hover
            // picture, or the plain picture when there is none.
            tab.pic?.let { url -> runCatching { loadBitmap(url) }.getOrNull() }?.let {
                putParcelable("p_main_bottom_unselected_icon_bitmap_key", it)
            }
            (tab.picHover ?: tab.pic)?.let { url -> runCatching { loadBitmap(url) }.getOrNull() }?.let {
                putParcelable("p_main_bottom_selected_icon_bitmap_key", it)
            }
            putString("s_banner_style_flag_key", tab.bannerTitleStyle)
            putParcelable("p_search_visible_flag_key", tab.searchBtn)
            putBoolean("b_show_bg_flag_key", showBg)
            headerStyle?.let { header ->
                putString("s_main_status_bar_style_key", header.barStyle)
                putString("s_banner_icon_style_key", header.bgIconStyle)
                // bgPic and bgColor are written only when the style has them.
                header.bgPic?.let { putString("s_bg_pic_url_key", it) }
                header.bgColor?.let { putInt("i_bg_color_key", resolveColor(it, R.color.colorPrimary)) }
            }
            // Reuses the child-entities key: at this level it feeds MainItemFragment's pager
            // adapter with one SecondaryTabFragment per column, and inside each column it lists
            // the sub-tab bundles.
            putParcelableArrayList("pal_main_item_child_entities_key", ArrayList(
                tab.pagers.orEmpty().filterNotNull().mapIndexed { pagerIndex, pager ->
                    Bundle().apply {
                        putString("s_tab_title_key", pager.title)
                        putParcelable("p_open_info_obj_key", pager.openInfoModel)
                        val tags = pager.tags.orEmpty()
                        // A column without tags gets one bundle built from its own open info and
                        // indexed by column; a column with tags gets one bundle per tag, indexed
                        // by tag and titled by the tag title.
                        putParcelableArrayList("pal_main_item_child_entities_key",
                            if (tags.isEmpty()) {
                                buildPagerArgs(pager.openInfoModel, index, fragmentTag, pagerIndex)
                            } else {
                                ArrayList(tags.mapIndexed { tagIndex, tagModel ->
                                    buildPagerArgs(tagModel.openInfoModel, index, fragmentTag, tagIndex).first().apply {
                                        putString("s_tab_title_key", tagModel.title)
                                    }
                                })
                            })
                    }
                }))
        }
    }
}
