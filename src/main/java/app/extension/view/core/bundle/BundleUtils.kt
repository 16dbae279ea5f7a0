package app.extension.view.core.bundle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView

import app.authorized.AuthorizedSession
import app.authorized.NoOpCallback
import app.authorized.PerformAfterLoginAction
import com.sylato.rmt.BaseActivity
import app.discussion.post.MoreClickListener
import app.discussion.post.SubscribeClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.databinding.ItemDiscussionPostContentBinding
import com.sylato.rmt.databinding.LayoutDiscussionPostToolbarBinding
import com.sylato.rmt.repository.DiscussionIntroInfoModel

/**
 * Helpers around the Bundles that list items and results carry: the receiver identity of an item,
 * result dispatch, the login gate before an action, and Glide request managers for item images.
 */
object BundleUtils {

    /** The event receiver identity that an item's params carry, or null. */
    @JvmStatic
    fun getReceiverId(params: Bundle?): String? = params?.getString("s_item_event_receiver_id_key")

    @JvmStatic
    fun identityValueOf(params: Bundle?): String? = getReceiverId(params)

    @JvmStatic
    fun getReceiverUiIdentity(params: Bundle?): String? = getReceiverId(params)

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    /**
     * The View form follows the lifecycle of the fragment or activity that holds the view, so its
     * loads stop with it.
     */
    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)

    @JvmStatic
    fun glide(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun glideWith(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun glideWith(view: View): RequestManager = Glide.with(view)

    @JvmName("glideWithContext")
    fun Context.glideWith(): RequestManager = Glide.with(this)

    @JvmStatic
    fun requestManagerOf(imageView: ImageView): RequestManager = Glide.with(imageView)

    /**
     * Routes a result Bundle: success (b_response_state_key) goes to [onSuccess], failure to
     * [onFailure] with the api message; [onComplete] runs after either.
     */
    @JvmStatic
    @JvmOverloads
    fun handleResult(
        result: Bundle,
        onSuccess: ((Bundle) -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        // A missing state key counts as failure.
        if (result.getBoolean("b_response_state_key", false)) {
            onSuccess?.invoke(result)
        } else {
            // A failure without a message passes an empty message to onFailure; dispatchState
            // sends that case to onEmpty instead.
            onFailure?.invoke(result.getString("s_api_msg_key") ?: "")
        }
        // Runs after either branch, even when no other callback was given.
        onComplete?.invoke()
    }

    /** Java form with the default mask of the Kotlin call: bit 2 leaves [onComplete] out. */
    @JvmStatic
    fun handleResult(result: Bundle, onSuccess: ((Bundle) -> Unit)?, onFailure: ((String) -> Unit)?, onComplete: (() -> Unit)?, mask: Int) =
        handleResult(result, onSuccess, onFailure, if (mask and 4 != 0) null else onComplete)

    /**
     * Only the value 4 of mask is read; onSuccess and onFailure are always passed on as given.
     */
    @JvmStatic
    fun handleResponseData(result: Bundle, onSuccess: ((Bundle) -> Unit)?, onFailure: ((String) -> Unit)?, onComplete: (() -> Unit)?, mask: Int) =
        handleResult(result, onSuccess, onFailure, onComplete, mask)

    /**
     * Like [handleResult], but a failure without an api message is an empty result and goes to
     * [onEmpty].
     */
    @JvmStatic
    fun dispatchState(result: Bundle, onSuccess: (Bundle) -> Unit, onFailure: (String) -> Unit, onEmpty: (String) -> Unit) {
        if (result.getBoolean("b_response_state_key", false)) {
            onSuccess(result)
        } else {
            val msg = result.getString("s_api_msg_key")
            // A present but empty message is still a failure; only an absent message counts as
            // empty.
            if (msg != null) onFailure(msg) else onEmpty("")
        }
    }

    /**
     * Runs [action] when a user is logged in; otherwise opens the login screen and runs [action]
     * once the user has signed in there, or [onNotLogin] when the user comes back without.
     */
    @JvmStatic
    @JvmOverloads
    fun checkLogin(activity: Activity?, action: () -> Unit, onNotLogin: (() -> Unit)? = null, fromScene: String? = null) {
        // A null activity runs nothing, not even onNotLogin.
        if (activity == null) return
        // When signed in, action runs at once, on the caller's thread.
        if (AuthorizedSession.invokeIfLoggedIn()) {
            action()
        } else if (activity is BaseActivity) {
            // Without onNotLogin the fallback is NoOpCallback, so backing out of login runs
            // nothing.
            PerformAfterLoginAction(activity, action, onNotLogin ?: NoOpCallback).invoke()
        } else {
            // Outside a BaseActivity only the login screen opens; neither action nor onNotLogin
            // runs afterwards.
            val intent = Intent(activity, AuthorizedActivity::class.java)
            // fromScene is used only on this path; the BaseActivity path does not pass it on.
            if (fromScene != null) intent.putExtra("arg_from_where_scene_key", fromScene)
            activity.startActivity(intent)
        }
    }

    /** Java form with the default mask of the Kotlin call (bits 1 and 2: the optional arguments). */
    @JvmStatic
    fun checkLogin(activity: Activity?, action: () -> Unit, onNotLogin: (() -> Unit)?, fromScene: String?, mask: Int) =
        checkLogin(activity, action, if (mask and 2 != 0) null else onNotLogin, if (mask and 4 != 0) null else fromScene)

    @JvmStatic
    fun checkLoginAndRun(activity: Activity?, action: () -> Unit) = checkLogin(activity, action)

    @JvmStatic
    fun runAction(activity: Activity?, action: () -> Unit) = checkLogin(activity, action)

    @JvmStatic
    fun postTask(activity: Activity?, action: () -> Unit) = checkLogin(activity, action)

    /** Long post text is cut to six lines until expanded. */
    @JvmStatic
    fun setContentExpanded(binding: ItemDiscussionPostContentBinding, expanded: Boolean) {
        // The limit is set on timeText; Int.MAX_VALUE lifts it when expanded.
        binding.timeText.maxLines = if (expanded) Int.MAX_VALUE else 6
    }

    /**
     * Fills the discussion toolbar from the intro params: title and icon, the subscribe button
     * (shown until subscribed) that posts to [identity], and the more button (shown once
     * subscribed) that runs [onMoreBtnClick].
     */
    @JvmStatic
    fun bindPostToolbar(binding: LayoutDiscussionPostToolbarBinding, identity: String, params: Bundle, onMoreBtnClick: () -> Unit) {
        // Without a model the title is cleared and the icon keeps whatever image it already shows.
        val model = params.getParcelable<DiscussionIntroInfoModel>("p_intro_info_model")
        binding.toolbarTitleText.text = model?.title
        model?.pic?.let { Glide.with(binding.toolbarIcon).load(it).into(binding.toolbarIcon) }
        // A missing flag reads as false, so the subscribe button shows.
        val subscribed = params.getBoolean("b_has_subscribed_btn_key")
        binding.subButton.visibility = if (subscribed) View.GONE else View.VISIBLE
        // Listeners are set on both buttons whatever their visibility, so each click goes to the
        // current params.
        binding.subButton.setOnClickListener(SubscribeClickListener(identity, params))
        binding.moreButton.visibility = if (subscribed) View.VISIBLE else View.GONE
        binding.moreButton.setOnClickListener(MoreClickListener(onMoreBtnClick))
    }

    /** Shows the toolbar title once the header has scrolled away; hides it again otherwise. */
    @JvmStatic
    fun setToolbarTitleVisible(binding: LayoutDiscussionPostToolbarBinding, visible: Boolean) {
        // INVISIBLE keeps the title's space, so the toolbar does not shift when the title appears.
        binding.toolbarTitleLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Switches the window between full screen and its earlier system UI: with no saved flags
     * (-1) the current flags are saved and full screen is set; otherwise the saved flags come
     * back. Returns the flags to keep for the next call.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun toggleFullscreenUi(window: Window, savedFlags: Int): Int {
        val decorView = window.decorView
        // -1 marks that nothing is saved, because 0 is a valid set of flags to restore.
        return if (savedFlags == -1) {
            val current = decorView.systemUiVisibility
            // IMMERSIVE_STICKY lets a swipe show the bars for a moment without clearing these
            // flags.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            // The caller must keep this and pass it back; passing -1 again while full screen would
            // save the full-screen flags instead.
            current
        } else {
            // Returning -1 afterwards makes the next call switch to full screen again.
            decorView.systemUiVisibility = savedFlags
            -1
        }
    }

    @JvmStatic
    fun applyUiOptions(window: Window, savedFlags: Int): Int = toggleFullscreenUi(window, savedFlags)
}
