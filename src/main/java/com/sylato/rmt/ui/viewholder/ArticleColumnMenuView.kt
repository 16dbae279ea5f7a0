/*
 * Shows a row of column menu entries as tabs in a TabLayout, with an optional title bar image
 * above them. Each bind reads one ColumnMenusModel from the bundle and clears the old tabs. It
 * then applies layout rules for the image style and sizes the title bar and the menu height.
 * Finally it builds one tab per menu item, with its own icon, title, divider and click event.
 */
package com.sylato.rmt.ui.viewholder

import com.bumptech.glide.Glide
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.report.StatEvent
import app.log2.AppUtils.calcImageHeight
import app.event.postEvent

import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemColumnMenuArticleBinding
import com.sylato.rmt.repository.ColumnMenusModel

import kotlin.math.max

class ArticleColumnMenuView(parent: ViewGroup) : ViewBindingViewHolder<ItemColumnMenuArticleBinding>(
    ItemColumnMenuArticleBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {

    /**
     * These are the values of ColumnMenusModel.showType that the code recognises. Any other value
     * is drawn like TYPE_LOGO.
     */
    companion object {
        const val TYPE_LOGO = "1"
        const val TYPE_IMAGE = "2"
    }

    private val menuView: TabLayout
    private val titleBarView: ImageView?

    init {
        menuView = itemView.findViewById<TabLayout>(R.id.normalArticleColumnMenu)!!
        titleBarView = itemView.findViewById<ImageView>(R.id.normalArticleBannerTitleBar)
    }

    /**
     * Returns the layout resource to inflate as each tab's custom view. A null or unknown type
     * falls back to the logo layout.
     */
    private fun getShowType(showType: String?): Int {
        return when (showType) {
            TYPE_LOGO -> {
                R.layout.item_column_menu_logo_view
            }
            TYPE_IMAGE -> {
                R.layout.item_column_menu_image_view
            }
            else -> {
                R.layout.item_column_menu_logo_view
            }
        }
    }

    private fun getTitleWidth(tv: TextView, title: String): Int {
        return tv.paint.measureText(title).toInt()
    }

    /**
     * If the bundle has no model, nothing is changed, and the tabs from the previous bind stay in
     * place.
     */
    override fun onBind(params: Bundle) {
        val menuModel = params.getParcelable<ColumnMenusModel>("p_article_column_menu")
        menuModel?.let { model ->
            val showType = getShowType(model.showType)
            menuView?.let {
                // This clears the tabs added by an earlier onBind on this holder, so that new tabs
                // are not appended after them.
                it.removeAllTabs()
                // Only the image style changes the tab mode, the gravity and the horizontal
                // margins. The other styles keep whatever these were set to before.
                if (TYPE_IMAGE == model.showType) {
                    it.tabMode = TabLayout.MODE_SCROLLABLE
                    it.tabGravity = TabLayout.GRAVITY_FILL
                    //替换margin
                    val marginLp = it.layoutParams as ViewGroup.MarginLayoutParams?
                    marginLp?.let { mlp ->
                        val hMargin = it.context.resources.getDimensionPixelOffset(
                            R.dimen.item_normal_article_title_margin_start
                        )
                        mlp.leftMargin = hMargin
                        mlp.rightMargin = hMargin
                    }
                }
            }
            // The bar height comes from the image's own width and height through calcImageHeight.
            // The image is fetched only when the url is non-empty.
            model.titleBar?.let {
                titleBarView?.let { barView ->
                    val lp = barView.layoutParams
                    lp.height = calcImageHeight(it.imgWidth, it.imgHeight, barView.context)
                    if (!it.imgUrl.isNullOrEmpty()) {
                        Glide.with(barView).load(it.imgUrl).into(barView)
                    }
                }
            }
            menuView?.let {
                // The model height is in dp and is converted to pixels. Zero or a negative value
                // keeps the current layout height.
                model.height.toInt().takeIf { h -> h > 0 }?.let { h ->
                    it.layoutParams.height = app.main.core.util.StatusBarUtils.dp2px(it.context, h)
                }
            }
            // Each item gets a new tab whose custom view is inflated from the layout chosen by
            // getShowType.
            model.list?.forEachIndexed { index, menuItemModel ->
                menuItemModel.let { mdl ->
                    val menuTab = menuView.newTab().setCustomView(showType)
                    // This zeroes the padding TabLayout gives each tab view, so that the measured
                    // content width below is the full width of the tab.
                    menuTab.view.setPadding(0,0,0,0)
                    menuTab.customView?.run {
                        setOnClickListener {
                            // The key and adapterPosition are read when the tab is clicked, not
                            // when it is bound. Without a list key, no event is posted.
                            val key = params.getString("l_list_identity_key") ?: return@setOnClickListener
                            postEvent(key, StatEvent.ClickOfNewsItem, Bundle().apply {
                                putParcelable("p_article_open_info",mdl.openInfoModel)
                                putString("p_article_item_type",mdl.openInfoModel?.type)
                                putInt("i_item_position", adapterPosition)
                            })
                        }
                    }
                    val iconView = menuTab.customView?.findViewById<ImageView>(R.id.normalArticleColumnMenuIcon)

                    val dividerView = menuTab.customView?.findViewById<View>(R.id.normalArticleColumnMenuDivider)
                    // The first tab's divider is INVISIBLE rather than GONE, so that it still
                    // takes up its space and all tabs line up.
                    dividerView?.visibility = if (index == 0){
                        View.INVISIBLE
                    }else{
                        View.VISIBLE
                    }

                    val title = menuTab.customView?.findViewById<TextView>(R.id.normalArticleColumnMenuTitle)
                    // This is the pixel width of the title text as drawn with the view's paint. It
                    // is 0 when the tab has no title view or the item has no title.
                    val titleWidth = title?.let { textView ->
                        mdl.title?.let { title ->
                            textView.text = title
                            getTitleWidth(textView, title)
                        } ?: 0
                    } ?: 0

                    if (iconView != null) {
                        // Icon sizes are dp strings and are applied only when both are present.
                        // Each must parse as an integer, otherwise toInt throws. The divider takes
                        // the icon's height.
                        if (!mdl.iconHeight.isNullOrEmpty() && !mdl.iconWidth.isNullOrEmpty()) {
                            val width = app.main.core.util.StatusBarUtils.dp2px(iconView.context, mdl.iconWidth!!.toInt())
                            val height = app.main.core.util.StatusBarUtils.dp2px(iconView.context, mdl.iconHeight!!.toInt())
                            dividerView?.layoutParams?.height = height
                            iconView.layoutParams.height = height
                            iconView.layoutParams.width = width
                            val contentWidth = max(width, titleWidth)
                            if (TYPE_IMAGE == model.showType) {
                                val padding = iconView.context.resources.getDimensionPixelOffset(R.dimen.item_column_menu_view_margin)
                                // Example: an icon of 60 px, a title of 90 px and padding of 12 px
                                // give a minimum width of max(60, 90) + 24 = 114 px. This keeps
                                // scrollable tabs from squeezing the icon or the text.
                                menuTab.view.minimumWidth = contentWidth + 2 * padding
                            }
                        }
                        // The icon is loaded whenever the view exists, even if no size was given.
                        Glide.with(iconView).load(mdl.icon).centerCrop().into(iconView)
                    }
                    menuView.addTab(menuTab)
                }
            }

        }
    }


}
