/*
 * Renders a settings list in which each row is a Bundle held in mListData, read by string keys
 * whose prefixes (i_, s_, b_) match the getter used. getItemViewType reads the row's type key,
 * onCreateViewHolder turns that number into an ItemType and a holder class, and onBindViewHolder
 * fills the holder from the same Bundle. For common rows, the row id, which is a string resource
 * id, then decides which of the title, subtitle, divider, arrow, check, toggle and icon views are
 * shown. updateItemData edits a row's Bundle in place and rebinds that one position, and
 * getItemDescribe reads a row's description back; both find the row by a linear search on its id.
 */
package com.sylato.rmt.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.log2.logD
import app.settings.ClickEventListener
import app.settings.ItemType
import app.settings.NightModeSwitchListener
import app.settings.PushSwitchListener
import app.settings.UiClickEventListener
import app.stats.ClickAction

import com.bumptech.glide.Glide

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.download.UpdateAppHelper
import com.sylato.rmt.repository.AppEnvConfigs
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable so callers can fill it directly; a change made that way needs a matching
     * notify call from the caller, since only updateItemData notifies. Rows are found by
     * i_item_id_key, and with duplicate ids getItemDescribe and updateItemData only ever see the
     * first match.
     */
    @JvmField val mListData = ArrayList<Bundle>()

    /**
     * Returns null when no row has the id or the matching row has no s_item_describe_key string.
     * Rows without an id key read as -1, so passing -1 matches the first such row.
     */
    fun getItemDescribe(itemId: Int): String? {
        val changeItemData = mListData.firstOrNull { it.getInt("i_item_id_key", -1) == itemId }
        val describe = changeItemData?.getString("s_item_describe_key")
        return describe
    }

    /**
     * 数据有更新
     */
    fun updateItemData(itemId: Int, updateData: Bundle) {
        // Returns without any change or notification when no row carries this id.
        val changeItemData = mListData.firstOrNull { it.getInt("i_item_id_key", -1) == itemId } ?: return

        // The row Bundle is changed in place, so it keeps its list position. putAll below
        // overwrites the keys present in updateData and keeps every other key, and only this
        // position is rebound. Example: a row holding a title and a describe, updated with a new
        // describe only, keeps its title.
        val position = mListData.indexOf(changeItemData)
        if (position == -1) return

        logD(msg = "notifyAccountItemChange position:$position changeItemData:$changeItemData ")

        // 更新mListData
        changeItemData.putAll(updateData)

        // 通知刷新对应Item
        notifyItemChanged(position)
    }

    override fun getItemCount() = mListData.size

    /**
     * Rows without a type key give -1, which onCreateViewHolder maps to the Common holder.
     */
    override fun getItemViewType(position: Int): Int {
        return mListData[position].getInt("i_item_type_key", -1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches are tried in order, and a holder that matches none of them is left unbound.
        when (holder) {
            is SettingsBtnViewHolder -> {
                val itemBundle = mListData[position]
                // The click listener is set only when the row names an event receiver; the
                // receiver id, the ClickItem action and the whole row Bundle are handed to the
                // listener.
                itemBundle.getString("s_event_receiver_id_key")?.apply {
                    holder.mLayoutBinding.root.setOnClickListener(
                        ClickEventListener(this, ClickAction.ClickItem, itemBundle)
                    )
                }

                // The row must carry a string resource id here: getInt defaults to 0, which
                // setText cannot resolve.
                holder.mLayoutBinding.secondaryButton.setText(itemBundle.getInt("i_item_title_res_id_key"))
            }
            is SettingsCommonViewHolder -> {
                val itemBundle = mListData[position]
                holder.mLayoutBinding.apply {
                    itemBundle.getString("s_event_receiver_id_key")?.apply {
                        // Common rows use UiClickEventListener where button rows use
                        // ClickEventListener, with the same receiver, action and Bundle arguments.
                        root.setOnClickListener(
                            UiClickEventListener(this, ClickAction.ClickItem, itemBundle)
                        )
                    }

                    // The title resource goes into subtitleText; with no id stored, the view's
                    // text is left unchanged.
                    itemBundle.getInt("i_item_title_res_id_key", -1).let {
                        if (it != -1) subtitleText.setText(it)
                    }

                    // A missing or blank description falls back to the empty-description text,
                    // which is used as is, even if empty. Example: describe "  " with an
                    // empty-description text present shows that text; with neither key set,
                    // titleText is hidden.
                    val describe = itemBundle.getString("s_item_describe_key")?.takeIf { it.isNotBlank() }
                        ?: itemBundle.getString("s_item_empty_describe_key")

                    titleText.apply {
                        describe?.let {
                            visibility = View.VISIBLE
                            text = it
                        } ?: run {
                            visibility = View.GONE
                        }
                    }

                    // Every bind resets the description colour first. The branches below that set
                    // the highlight colour therefore win, and a recycled row does not keep another
                    // row's highlight.
                    titleText.setTextColor(ResourcesCompat.getColor(titleText.resources, R.color.settings_describe_color1, null))

                    // The URL image is loaded into arrowImage without changing its visibility; for
                    // rows with an id, the block below hides arrowImage unless the id is the
                    // avatar row.
                    itemBundle.getString("s_item_icon_url_key")?.apply {
                        Glide.with(arrowImage.context)
                            .load(this)
                            .transform(CircleCrop())
                            .into(arrowImage)
                    }

                    // -1 is mapped to null so the elvis branch hides the badge; since apply
                    // returns its non-null receiver, that branch runs only when there is no icon
                    // resource.
                    val iconResId = itemBundle.getInt("i_item_icon_res_key", -1)
                    (if (iconResId == -1) null else iconResId)?.apply {
                        badgeImage.visibility = View.VISIBLE
                        Glide.with(badgeImage.context)
                            .load(this)
                            .into(badgeImage)
                    } ?: kotlin.run {
                        badgeImage.visibility = View.GONE
                    }

                    // A row without b_show_read_dot_key hides the red dot, as getBoolean defaults
                    // to false.
                    redDot.isVisible = itemBundle.getBoolean("b_show_read_dot_key")

                    val resources = root.resources
                    // Rows without an id skip this block entirely. For the rest, the toggle, icon
                    // and arrow are hidden first, so each branch only has to show the ones it
                    // needs. An id with no branch ends with just these three hidden.
                    itemBundle.getInt("i_item_id_key", -1).let { itemId ->
                        if (itemId != -1) {
                            toggleSwitch.visibility = View.GONE
                            iconImage.visibility = View.GONE
                            arrowImage.visibility = View.GONE

                            // Row ids are string resource ids, so each branch matches one settings
                            // entry.
                            when (itemId) {
                                // Nickname, sex and birthday rows share one layout: the
                                // description is shown in the highlight colour and the check image
                                // is visible.
                                R.string.settings_nickname_text -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE

                                    titleText.setTextColor(
                                        ResourcesCompat.getColor(
                                            resources,
                                            R.color.settings_describe_highlight_color,
                                            null
                                        )
                                    )
                                }
                                R.string.settings_sex_text -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE

                                    titleText.setTextColor(
                                        ResourcesCompat.getColor(
                                            resources,
                                            R.color.settings_describe_highlight_color,
                                            null
                                        )
                                    )
                                }
                                R.string.settings_birthday_text -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE

                                    titleText.setTextColor(
                                        ResourcesCompat.getColor(
                                            resources,
                                            R.color.settings_describe_highlight_color,
                                            null
                                        )
                                    )
                                }
                                // The description text set above stays in titleText but is hidden
                                // for this row.
                                R.string.settings_account_text -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                // titleText visibility is not set here, so it stays as the
                                // description logic above decided: shown only when some
                                // description text exists.
                                R.string.settings_phone_number_text -> {
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.GONE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.GONE
                                }
                                // The toggle state comes from b_item_has_checked_key and is off
                                // when the key is missing.
                                R.string.settings_night_mode_text -> {
                                    toggleSwitch.visibility = View.VISIBLE
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.GONE

                                    toggleSwitch.setOnCheckedChangeListener(null)
                                    toggleSwitch.isChecked = itemBundle.getBoolean("b_item_has_checked_key")
                                    // The listener is attached after isChecked is set, so
                                    // restoring state here does not fire a night-mode change; any
                                    // older listener from a recycled switch is cleared before that
                                    // assignment.
                                    toggleSwitch.setOnCheckedChangeListener(NightModeSwitchListener.instance)
                                }
                                // Same order as the night-mode row: the old listener is cleared
                                // before isChecked is restored, so rebinding does not call
                                // PushSwitchListener.
                                R.string.settings_push_text -> {
                                    toggleSwitch.visibility = View.VISIBLE
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.GONE

                                    toggleSwitch.setOnCheckedChangeListener(null)
                                    toggleSwitch.isChecked = itemBundle.getBoolean("b_item_has_checked_key")
                                    toggleSwitch.setOnCheckedChangeListener(PushSwitchListener.instance)
                                }
                                R.string.settings_content_text_size_text -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                // Cache and about rows share one layout, with no check image.
                                R.string.settings_cache_text, R.string.settings_about_text -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.GONE
                                }
                                // The only branch that shows arrowImage, which holds the
                                // circle-cropped image loaded from s_item_icon_url_key.
                                R.string.settings_avatar_text -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.VISIBLE
                                    checkImage.visibility = View.VISIBLE
                                }
                                R.string.settings_agreement_text -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                R.string.settings_policy_text -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                // The new-version mark uses iconImage, not redDot. It is shown
                                // when either UpdateAppHelper.notified or the row's
                                // b_has_new_version_key is true; for example, notified false with
                                // the flag true still shows it.
                                R.string.settings_app_version_text -> {
                                    val showRedDot =
                                        UpdateAppHelper.notified || itemBundle.getBoolean("b_has_new_version_key")

                                    iconImage.visibility = if (showRedDot) View.VISIBLE else View.GONE

                                    toggleSwitch.visibility = View.GONE
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                R.string.settings_feedback_text -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                R.string.settings_automatic_video_play_text -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                // For the debug host and scheme rows, the description computed
                                // above is replaced by a label from a string array, chosen by the
                                // current build-type settings.
                                R.string.settings_debug_host_title, R.string.settings_debug_scheme_title -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE

                                    val content = when (itemId) {
                                        R.string.settings_debug_host_title -> {
                                            val arrays = resources.getStringArray(R.array.host_describe_array)
                                            // The build-type flag is clamped to the last index;
                                            // for example, with three labels a flag of 5 shows
                                            // arrays[2].
                                            val flag = AppEnvConfigs.getFlagByBuildType().coerceAtMost(arrays.size - 1)
                                            arrays[flag]
                                        }
                                        else -> {
                                            val arrays = resources.getStringArray(R.array.schema_describe_array)
                                            // 1: https, 2: http
                                            val flag = when (AppEnvConfigs.isForceHttps(AppEnvConfigs.getFlagByBuildType())) {
                                                true -> 1
                                                else -> 2
                                            }.coerceAtMost(arrays.size - 1)

                                            arrays[flag]
                                        }
                                    }

                                    titleText.text = content
                                }
                                R.string.settings_api_params_title -> {
                                    titleText.visibility = View.VISIBLE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                // Like the phone row, this row hides the divider.
                                R.string.settings_write_off -> {
                                    titleText.visibility = View.GONE
                                    subtitleText.visibility = View.VISIBLE
                                    divider.visibility = View.GONE
                                    arrowImage.visibility = View.GONE
                                    checkImage.visibility = View.VISIBLE
                                }
                                R.string.settings_desc_text -> {
                                    val describe = itemBundle.getString("s_item_describe_key")
                                    // The colour follows the row's own describe value, not the
                                    // fallback text shown. Null or empty uses
                                    // settings_describe_color2, and anything else the highlight
                                    // colour, replacing the default set earlier.
                                    val colorId = if (describe.isNullOrEmpty())
                                        R.color.settings_describe_color2
                                    else R.color.settings_describe_highlight_color

                                    titleText.apply {
                                        visibility = View.VISIBLE
                                        subtitleText.visibility = View.VISIBLE
                                        divider.visibility = View.VISIBLE
                                        arrowImage.visibility = View.GONE
                                        checkImage.visibility = View.VISIBLE
                                        setTextColor(
                                            ResourcesCompat.getColor(resources, colorId, null)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is SettingsTextViewHolder -> {
                // Text rows also need a valid title resource id under i_item_title_res_id_key.
                val itemBundle = mListData[position]
                holder.mLayoutBinding.value.setText(itemBundle.getInt("i_item_title_res_id_key"))
            }
            is ViewBindingViewHolder<*> -> {
                // Any other holder of this type receives the whole row Bundle through
                // bindNullable.
                holder.bindNullable(mListData[position])
            }
        }
    }

    /**
     * Unknown view types, including -1 from rows without a type key, fall back to ItemType.Common.
     * The when below has no else, so a new ItemType constant needs its own holder branch here
     * before this compiles.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = ItemType.values()
            .firstOrNull { it.itemType == viewType }
            ?: ItemType.Common

        return when (itemType) {
            ItemType.Btn -> {
                SettingsBtnViewHolder(parent)
            }
            ItemType.Common -> {
                SettingsCommonViewHolder(parent)
            }
            ItemType.Divider -> {
                SettingsDividerViewHolder(parent)
            }
            ItemType.Text -> {
                SettingsTextViewHolder(parent)
            }
            ItemType.MineInfo -> {
                SettingsMineViewHolder(parent)
            }
        }
    }
}
