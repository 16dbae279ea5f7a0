/*
 * Switches the subscription list into editing on a long press. It creates an EditSubMenuHelper
 * once and keeps it on the controller, adds a bottom menu bar to the activity's content
 * FrameLayout once while the helper is not editing, and slides that bar in. It then puts the
 * adapter into multi-selection with the pressed row selected. The menu work sits in a labelled
 * block, so a missing root or binding skips only the menu and never the selection. Editing state
 * is shared between the controller (editMenuHelper, mAdapter) and the helper (isEditing,
 * menuBinding, animatorSet).
 */
package app.subscription.edit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LayoutEditSubscriptionMenusBinding
import com.sylato.rmt.subscription.user.EditSubMenuHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter

/**
 * 我的订阅，长按订阅[FlexibleAdapter.OnItemLongClickListener]
 */
class EditSubItemLongClickListener(val actionHelper: UserSubscriptionController) :
    FlexibleAdapter.OnItemLongClickListener {
    override fun onItemLongClick(position: Int) {
        val helper = actionHelper
        AppUtils.log("EditSubActionHelper OnItemLongClickListener position:$position")
        // The controller is told editing starts before any menu or selection change.
        helper.toggleEditCallback(true)
        val activity = helper.attachActivity
        val root = helper.subscriptionLv
        var editHelper = helper.editMenuHelper
        // The helper is built only on the first press and stored back, so later presses reuse its
        // isEditing and menuBinding state.
        if (editHelper == null) {
            editHelper = EditSubMenuHelper(
                activity, root, ExitEditModeAction(helper), DeleteSelectedAction(helper)
            )
            helper.editMenuHelper = editHelper
        }
        // 菜单初始化或显示失败时，仍然继续进入选择模式
        run showMenus@{
            val safeActivity = editHelper.attachActivity
            safeActivity.lifecycle.addObserver(editHelper)
            // isEditing is set before the root lookup, so if that lookup fails the flag stays
            // true, later presses skip inflation, and they then leave the block because
            // menuBinding is still null.
            if (!editHelper.isEditing) {
                AppUtils.log("init mMenusBinding")
                editHelper.isEditing = true

                // A missing content view, or one that is not a FrameLayout and so fails the cast,
                // becomes null here instead of throwing.
                val androidRootFrameLayout = kotlin.runCatching {
                    safeActivity.findViewById<View>(android.R.id.content) as FrameLayout
                }.getOrNull()
                if (androidRootFrameLayout == null) {
                    AppUtils.log("!!! don't find FrameLayout root !!!")
                    return@showMenus
                }
                // Inflating with the root as parent but attachToRoot false builds the view without
                // attaching it, so it can be added below with its own params.
                val layoutEditSubscriptionMenusBinding =
                    LayoutEditSubscriptionMenusBinding.bind(
                        safeActivity.layoutInflater.inflate(
                            R.layout.layout_edit_subscription_menus,
                            androidRootFrameLayout,
                            false
                        )
                    )
                // The bar spans the full width, takes menusHeight as its height and is pinned to
                // the bottom edge.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    editHelper.menusHeight
                )
                layoutParams.gravity = Gravity.BOTTOM

                // The bar is added as GONE, and nothing in this method makes it visible, so that
                // is left to the listeners on the show animation.
                layoutEditSubscriptionMenusBinding.root.visibility = View.GONE
                androidRootFrameLayout.addView(
                    layoutEditSubscriptionMenusBinding.root,
                    layoutParams
                )
                layoutEditSubscriptionMenusBinding.quitEditBtn.setOnClickListener(
                    EditSubMenuHideClickListener(
                        editHelper
                    )
                )
                layoutEditSubscriptionMenusBinding.deleteSubBtn.setOnClickListener(
                    EditSubMenuCallbackClickListener(
                        editHelper
                    )
                )
                // A click listener makes the bar's root clickable, so taps on empty parts of the
                // bar are consumed and do not reach the list underneath.
                layoutEditSubscriptionMenusBinding.root.setOnClickListener(NoOpClickListener.INSTANCE)
                editHelper.menuBinding = layoutEditSubscriptionMenusBinding
                // The back callback is tied to the activity's lifecycle and is registered once per
                // inflation, not once per press.
                safeActivity.onBackPressedDispatcher.addCallback(
                    safeActivity,
                    editHelper.quitEditCallback
                )

            }

            val menuBinding = editHelper.menuBinding ?: return@showMenus
            // Any earlier menu animation is cancelled before a new one starts, so two animations
            // never drive the bar at once.
            editHelper.cancelAnimation()
            val menusShowAnimator = AnimatorSet()
            // With menusHeight 200, translationY runs from 190 to 0 while alpha runs from 0.8 to
            // 1, over 500 ms.
            menusShowAnimator.playTogether(
                ObjectAnimator.ofFloat(
                    menuBinding.root,
                    "translationY",
                    editHelper.menusHeight * 0.95F,
                    0F
                ),
                ObjectAnimator.ofFloat(menuBinding.root, "alpha", 0.8F, 1.0F)
            )
            menusShowAnimator.duration = 500
            menusShowAnimator.interpolator = FastOutSlowInInterpolator()
            menusShowAnimator.addListener(MenuShowAnimListener(menuBinding))
            menusShowAnimator.addListener(EnterEditAnimListener(editHelper))
            menusShowAnimator.start()
            editHelper.animatorSet = menusShowAnimator
        }
        // Multi mode is set before the toggle, and this runs outside the labelled block, so
        // selection happens even when the menu step returned early.
        helper.mAdapter.setMode(SelectableAdapter.Mode.MULTI)
        helper.refreshToggleItems()
        helper.mAdapter.toggleSelection(position)
        // The payload asks for a partial rebind of only the pressed row.
        helper.mAdapter.notifyItemChanged(position, "only_toggle_selection_flag")
    }


}
