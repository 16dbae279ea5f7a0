/*
 * Drives the bottom edit menu of a subscription list: it slides the menu out, pads the list so its
 * last rows stay reachable above the menu, and routes the back key. isEditing is shared by the
 * back callback and hideMenu. The current AnimatorSet is kept so that a new hide, or the host's
 * ON_DESTROY, cancels a running one.
 */
package com.sylato.rmt.subscription.user

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LayoutEditSubscriptionMenusBinding
import app.subscription.edit.MenuHideAnimListener
import app.subscription.edit.MenuRevealAnimListener

class EditSubMenuHelper(
    val attachActivity: ComponentActivity,
    private val mSubscriptionLv: ViewGroup,
    val doQuitEdit: () -> Unit,
    @JvmField val doDelete: () -> Unit
) : LifecycleObserver {

    var menuBinding: LayoutEditSubscriptionMenusBinding? = null
    /**
     * Menu height in pixels, used both as the hide slide distance and as the extra list padding;
     * for example, 168 px slides the menu from translationY 0 to 168.
     */
    val menusHeight =
        attachActivity.resources.getDimensionPixelSize(R.dimen.subscription_edit_menus_height)
    /**
     * Enabled from creation: while editing, back only hides the menu, and otherwise it finishes
     * the activity.
     */
    val quitEditCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isEditing) {
                hideMenu()
            } else attachActivity.finish()
        }
    }
    var isEditing: Boolean = false
    private var originalPaddingBottom: Int = 0
    var animatorSet: AnimatorSet? = null

    fun cancelAnimation() {
        if (animatorSet !== null) {
            animatorSet?.cancel()
        }
    }

    fun hideMenu() {
        val binding = menuBinding
        // Without an inflated menu there is nothing to animate, so only the flag is cleared.
        binding ?: run {
            isEditing = false
            return
        }
        // Cancelling first keeps two sets from animating the same view at once.
        cancelAnimation()
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                binding.rootLayout,
                "translationY",
                0F,
                menusHeight * 1F
            ), ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 1F, 0F)
        )
        animatorSet.apply {
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            addListener(MenuRevealAnimListener(binding))
            addListener(MenuHideAnimListener(binding, this@EditSubMenuHelper))
            start()
        }
        this.animatorSet = animatorSet
        // The flag clears as soon as the 300 ms animation starts, so a second back press during it
        // goes to finish().
        isEditing = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelAnimation()
        attachActivity.lifecycle.removeObserver(this)
    }

    /**
     * Passing true stores the current bottom padding and adds menusHeight to it. Passing false
     * restores the stored value, which is 0 before any true call. clipToPadding stays false so
     * rows still draw into the padded area.
     */
    fun updateListPadding(insert: Boolean) {
        with(mSubscriptionLv) {
            if (insert) {
                originalPaddingBottom = paddingBottom
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    originalPaddingBottom + menusHeight
                )
                clipToPadding = false
            } else {
                setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    originalPaddingBottom
                )
                clipToPadding = false
            }
        }
    }
}
