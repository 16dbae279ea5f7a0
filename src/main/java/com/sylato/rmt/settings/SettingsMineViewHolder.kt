/*
 * Binds the user-info header row from a Bundle. When logged in it shows the name, description,
 * avatar and check-in button; otherwise it shows placeholders. onBind reads the login flag to
 * choose a branch, then maps the integer check-in code onto CheckInStatus, which decides whether
 * the button is hidden or styled by updateCheckInButton. The click listeners receive the same
 * Bundle, so they act on the data bound here.
 */
package com.sylato.rmt.settings

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.extension.view.core.bundle.BundleUtils
import app.settings.CheckInClickListener
import app.settings.CheckInType as CheckInStatus
import app.settings.LoginClickListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemMineInfoBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * 用户信息
 */
class SettingsMineViewHolder(parent: ViewGroup, context: Context = parent.context) : ViewBindingViewHolder<ItemMineInfoBinding>(
    ItemMineInfoBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
) {
    companion object {
        private const val defaultFlag = 0
    }

    /**
     * Tints the background only when it is a GradientDrawable; any other background keeps its
     * color. Checked uses the checked-in color and text with no icon, while unchecked uses the
     * accent color, the ic_check_in start icon and the check-in text.
     */
    private fun updateCheckInButton(binding: ItemMineInfoBinding, isChecked: Boolean) {
        (binding.mineUserCheckInBtn.background as? GradientDrawable)?.also {
            it.setColor(
                ContextCompat.getColor(
                    binding.mineUserCheckInBtn.context,
                    if (isChecked) R.color.mine_checked_in_bg_color else R.color.colorAccent
                )
            )
        }

        // Relative placement puts the icon on the start side, which becomes the right side in
        // right-to-left layouts.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.mineUserCheckInBtn,
            if (isChecked) null else ContextCompat.getDrawable(
                binding.mineUserCheckInBtn.context,
                R.drawable.ic_check_in
            ),
            null, null, null
        )

        binding.mineUserCheckInBtn.setText(
            if (isChecked) {
                R.string.mine_checked_in_btn_text
            } else {
                R.string.mine_check_in_btn_text
            }
        )
    }

    override fun onBind(params: Bundle) {
        var checkInStatus: CheckInStatus? = null
        // A missing key reads as false, so the row falls back to the logged-out state.
        val hasLogin = params.getBoolean("b_has_login_key")
        binding.mineInfoLayer.setOnClickListener(
            LoginClickListener(
                params,
                hasLogin
            )
        )
        // Each branch sets every view it shows, because a recycled holder would otherwise keep the
        // previous user's name, avatar or button state.
        if (hasLogin) {
            // 设置用户名
            binding.mineUserNickName.text = params.getString("s_username_key")
            // 设置用户描述
            binding.mineUserDescTv.apply {
                text = params.getString("s_user_desc_key")
                // A missing description leaves the text empty, which hides the view.
                visibility = if (text.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // 设置用户头像
            BundleUtils.with(binding.mineUserAvatar)
                .load(params.getString("s_item_icon_url_key"))
                .transform(CircleCrop())
                .into(binding.mineUserAvatar)
            // 签到状态，显示或隐藏签到按钮
            binding.mineUserCheckInBtn.also {
                // getInt returns 0 for a missing key. A code that matches no constant's value
                // makes find return null, and that case is treated as GONE.
                checkInStatus = params.getInt("i_check_in_status_key").let { action ->
                    CheckInStatus.values().find { value ->
                        value.value == action
                    }
                } ?: CheckInStatus.GONE
                when (checkInStatus!!) {
                    CheckInStatus.GONE -> {
                        it.visibility = View.GONE
                    }
                    CheckInStatus.UN_CHECK_IN -> {
                        it.visibility = View.VISIBLE
                        updateCheckInButton(binding, false)
                    }
                    CheckInStatus.CHECKED_IN -> {
                        it.visibility = View.VISIBLE
                        updateCheckInButton(binding, true)
                    }
                }
                // The listener is attached in every logged-in case, even when the button is
                // hidden.
                it.setOnClickListener(
                    CheckInClickListener(params, checkInStatus!!)
                )
            }
        } else {
            // 设置默认头像
            binding.mineUserAvatar.setImageResource(R.drawable.ic_default_avatar)
            // 设置用户名
            binding.mineUserNickName.setText(R.string.mine_info_un_login_text)
            // 隐藏用户描述
            binding.mineUserDescTv.visibility = View.GONE
            // 隐藏签到按钮
            binding.mineUserCheckInBtn.visibility = View.GONE
        }
    }
}
