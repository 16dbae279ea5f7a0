/*
 * Fills the special report screen once its response arrives. It hides the loading tip and styles
 * the title bar from the header style. It then turns the response's carousel or banner, and its
 * groups, into row bundles and top tabs. Each tab's bundle records the row index of its group
 * title under the skip position key. The data Bundle, now merged with the intent extras, builds
 * the adapter, which is stored on the activity for GetReportItemAction. The statistics handler,
 * blur view and scroll listeners are wired before the block statistics are sent.
 */
package app.report

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log2.hideLoadingTip
import app.log2.logD
import app.log2.parseColor
import app.log2.showTypeToItemType
import app.log2.toIntOr
import com.szpmc.rmt.R
import com.sylato.rmt.repository.NewsDataModel
import com.sylato.rmt.repository.NewsListDataModel
import com.sylato.rmt.repository.TabStyleModel
import com.sylato.rmt.report.AppUniversalAdapter
import com.sylato.rmt.report.SpecialReportActivity.BannerBlurScrollListener
import com.sylato.rmt.report.SpecialReportActivity
import com.sylato.rmt.report.SpecialReportActivity.TabScrollListener as SpecialReportScrollListener
import com.sylato.rmt.report.SpecialReportActivity.TabSelectionListener as SpecialReportTabSelectedListener
import app.main.core.util.StatusBarUtils

class SetSpecialReportListAction(
    private val c: SpecialReportActivity,
    private val data: Bundle?,
)
    : (Bundle) -> Unit by {

    c.loadingTipBinding?.hideLoadingTip()

    c.mBinding.apply {
        // The title comes from the block info title and falls back to the intent's list title when
        // that is null; reportUrl keeps the block title, possibly null.
        data?.getParcelable<NewsListDataModel>("response_data_key")?.let {
            c.reportUrl = it.blockInfo?.title
            specialReportTitleText.text = c.reportUrl ?: c.intentExtras?.getString("s_list_title_key")

            // The value is null when there is no status bar style, which takes the else branch; it
            // is true only when there is no carousel and TabStyleModel accepts the style.
            val isLightStatusBar = it.headerStyle?.statusBarStyle
                ?.let { style -> it.carousel == null && TabStyleModel.isLightStatusBar(style) }

            if(isLightStatusBar == true) {
                specialReportTitleText.setTextColor(Color.WHITE)
                coverImage.setImageResource(R.drawable.ic_white_back)
            } else {
                specialReportTitleText.setTextColor(ContextCompat.getColor(c, R.color.item_article_title_color))
                coverImage.setImageResource(R.drawable.ic_gray_back)
                // With a carousel the title is centred horizontally, but only if its layout params
                // are ConstraintLayout ones.
                if(it.carousel != null)
                    specialReportTitleText.updateLayoutParams {
                        (this as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.5f
                    }
            }

            // A header banner hides the title text and keeps the toolbar transparent even when a
            // background colour is given.
            val hasReportBanner = it.headerStyle?.banner != null
            specialReportTitleText.isVisible = !hasReportBanner
            specialReportToolbar.setBackgroundResource(android.R.color.transparent)
            it.headerStyle?.bgColor?.let { hex ->
                val color = if (hasReportBanner) Color.TRANSPARENT else hex.parseColor()
                specialReportToolbar.setBackgroundColor(color)
                val swipeBackHelper = c.swipeBackHelper
                swipeBackHelper.view?.let { view ->
                    StatusBarUtils.setFakeStatusBarColor(view.context, view, color)
                }
            }
        }
    }

    logD(msg = "setSpecialReportList data ${data!!.containsKey("response_data_key")}")
    /**
     * The intent extras are merged into data before any row copies it, so every row bundle and the
     * adapter see them.
     */
    data.putAll(c.intentExtras)

    /**
     * Disables nested scrolling, uses the paging touch slop, declares a fixed size and removes
     * item animations.
     */
    val recyclerView = c.mBinding.recyclerView.apply {
        isNestedScrollingEnabled = false
        setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        setHasFixedSize(true)
        itemAnimator = null
    }

    /**
     * tabList holds one bundle per titled group; leafDataList holds the row bundles in display
     * order, and its indices supply the tab positions.
     */
    val tabList = mutableListOf<Bundle>()
    val leafDataList = mutableListOf<Bundle>()
    data.getParcelable<NewsListDataModel>("response_data_key")?.apply {
        //biz banner
        carousel?.takeIf { !it.list.isNullOrEmpty() }?.let {
            // A non-empty carousel adds two rows: one of item type 10, then the gallery row, whose
            // type comes from the carousel's show type.
            leafDataList.add(Bundle().apply { putInt("i_item_type", 10) })
            leafDataList.add(
                Bundle().apply {
                    putInt("i_item_type", showTypeToItemType(it.showType))
                    headerStyle?.bgColor?.let { color ->
                        runCatching {
                            putInt("i_banner_bg_color_key", color.parseColor())
                        }
                    }
                    putParcelable("p_article_gallery", it)
                }
            )
        } ?: run {
            //basic data is banner.
            val hasBasicBanner = headerStyle?.banner?.imgUrl?.isNotBlank() == true
            val leafDataListApplyBanner: MutableList<Bundle>? = if(hasBasicBanner)
                leafDataList
            else
                null
            leafDataListApplyBanner?.add(
                ListItemType.Banner.toBundle(data).apply {
                    logD(msg = "headerStyle?.banner?.url: ${headerStyle?.banner?.imgUrl}")
                    putString("topic_banner_url_key", headerStyle?.banner?.imgUrl)
                    putString("topic_banner_title_key", reportInfo?.title)
                }
            )
        }
        //groups
        groups?.forEach { group ->
            if (group == null)
                return@forEach
            val newsList = group.groupNewsList
            if (newsList.isNullOrEmpty())
                return@forEach
            // group titles are left out only when hideGroups is "Y"
            if(group.title != null && !(!hideGroups.isNullOrBlank() && hideGroups == "Y")) {
                leafDataList.add(
                    ListItemType.GroupTitleItem.toBundle(data).apply {
                        putString("s_group_title_key", group.title)
                    }
                )
                tabList.add(
                    Bundle().apply {
                        putString("s_top_tab_title_key", group.title)
                        // The position is the index of the title row just added; after the two
                        // carousel rows, the first group title sits at index 2.
                        putInt("i_top_tab_skip_position_key", leafDataList.size - 1)
                    }
                )
            }
            val size = newsList.size
            // Only non-null models whose item type parses as an Int become rows; others are
            // skipped silently. The type is put first, and then data and the article bundle are
            // laid over in that order, so a later key with the same name wins. In a group of 3,
            // only index 2 hides its divider.
            newsList.forEachIndexed { index, model ->
                model?.let { toIntOr(it.itemType, null) }?.let { itemType ->
                    leafDataList.add(
                        Bundle().apply {
                            putInt("i_item_type", itemType)
                            putAll(data)
                            putBoolean("b_hide_divider_key", index == (size - 1))
                            putAll(NewsDataModel.modelToArticleBundle(model))
                        }
                    )
                }
            }
            // Every non-empty group ends with a more button row, even when its title is hidden;
            // the API URL may be null.
            leafDataList.add(
                ListItemType.MoreBtnItem.toBundle(data).apply {
                    putString("s_more_api_url", group.more?.apiUrl)
                }
            )
        }
    }

    tabList.forEachIndexed { index, it ->
        c.mBinding.specialReportTopTab.apply {
            // Each tab gets an inflated custom view styled as selected only for index 0, tagged
            // with its bundle and added unselected.
            val newTab = newTab()
            val tab = LayoutInflater.from(recyclerView.context)
                .inflate(R.layout.item_secondary_tab_view, c.mBinding.specialReportTopTab, false)
                ?.apply {
                    logD(msg = "childPager-> customTab position: $index")
                    c.applyTabStyle(index == 0, this, it.getString("s_top_tab_title_key"))
                    tag = it
                }
            newTab.customView = tab
            addTab(newTab, false)
        }
    }

    /**
     * The listener is added before tab 0 is selected, so it receives that first selection.
     */
    c.mBinding.specialReportTopTab.addOnTabSelectedListener(SpecialReportTabSelectedListener(c,  recyclerView))
    c.mBinding.specialReportTopTab.selectTab(c.mBinding.specialReportTopTab.getTabAt(0))

    /**
     * The layout manager is also stored on the activity for its other listeners.
     */
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).also { c.layoutManager = it }

    /**
     * The adapter is built from the merged data rather than from leafDataList, and c.adapter is
     * what GetReportItemAction reads.
     */
    val newsItemAdapter = AppUniversalAdapter.fromServerData(data, c)
    c.adapter = newsItemAdapter

    /**
     * bannerColor receives the activity's scroll threshold truncated to an Int.
     */
    newsItemAdapter.bannerColor = c.getScrollThreshold().toInt()
    recyclerView.adapter = newsItemAdapter

    StatEventHandler(
        c,
        c.statisticsViewModel,
        GetReportItemAction(c),
    ).also {
        // Exposure tracking is attached to the list, and the handler becomes the activity's event
        // listener that the last line uses.
        it.exposureDetector.attach(c.mBinding.recyclerView, c)
        c.eventListener = it
    }

    c.mBinding.topicBarBlurringView.bindBlurredView(c.mBinding.topicBarBg)
    c.mBinding.recyclerView.addOnScrollListener(BannerBlurScrollListener(c))
    recyclerView.addOnScrollListener(SpecialReportScrollListener(c))
    /**
     * Block statistics are sent only after the adapter and the listeners are in place.
     */
    c.eventListener?.performBlockStat(data)
}
