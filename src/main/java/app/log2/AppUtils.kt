package app.log2

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.main.core.util.StatusBarUtils
import app.mine.event.UserRelation

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.databinding.LayoutLoadingTip2Binding
import com.sylato.rmt.databinding.LayoutPersonalActToolbarBinding
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding
import com.sylato.rmt.repository.VideoInfoModel

import lib.app.share.api.ShareChannel
import lib.app.share.api.model.ShareTarget

import common.ui.adapter.type.itemUiTypeOf
import core.quick.app.ext.createItemViewHolder

/**
 * The app's shared helpers: logging (through android.util.Log), the loading tip states, dialogs,
 * lazies, status bar and inset set-up of the main screens, tab styling and a few small checks.
 * Java callers of Kotlin calls with default arguments pass the default mask as the last argument.
 */
object AppUtils {

    /**
     * Every name in this family up to logValue logs at DEBUG. Only logInfo/logi, the warning
     * families and the error families change the level.
     */
    @JvmStatic
    fun log(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun log(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun log(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    /**
     * The first non-null of msg, message and value is logged. For example, msg = null, message =
     * "a", value = "b" logs "a".
     */
    @JvmStatic
    fun log(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logDebug(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logDebug(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logDebug(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logD(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logD(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logD(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logD(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logD(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logd(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logd(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logd(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logd(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logd(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logMessage(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logMessage(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logMessage(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logMessage(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logMessage(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun printLog(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun printLog(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun printLog(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun printLog(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun printLog(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    /**
     * This family logs at DEBUG whatever the name; no overload takes a level.
     */
    @JvmStatic
    fun logWithLevel(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logWithLevel(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logWithLevel(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logWithLevel(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logWithLevel(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logWithTag(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logWithTag(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logWithTag(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logWithTag(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logWithTag(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logValue(msg: Any?) = writeLog(Log.DEBUG, null, msg)

    @JvmStatic
    fun logValue(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logValue(tag: String?, msg: Any?, flags: Int) = writeLog(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logValue(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.DEBUG, tag, msg, throwable)

    @JvmStatic
    fun logValue(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: value, throwable)

    /**
     * logInfo and logi log at INFO, with the same overload shapes as the DEBUG families.
     */
    @JvmStatic
    fun logInfo(msg: Any?) = writeLog(Log.INFO, null, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: Any?) = writeLog(Log.INFO, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logInfo(tag: String?, msg: Any?, flags: Int) = writeLog(Log.INFO, tag, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.INFO, tag, msg, throwable)

    @JvmStatic
    fun logInfo(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.INFO, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logi(msg: Any?) = writeLog(Log.INFO, null, msg)

    @JvmStatic
    fun logi(tag: String?, msg: Any?) = writeLog(Log.INFO, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logi(tag: String?, msg: Any?, flags: Int) = writeLog(Log.INFO, tag, msg)

    @JvmStatic
    fun logi(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.INFO, tag, msg, throwable)

    @JvmStatic
    fun logi(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.INFO, tag, msg ?: message ?: value, throwable)

    /**
     * logWarning and logWarn log at WARN, with the same overload shapes.
     */
    @JvmStatic
    fun logWarning(msg: Any?) = writeLog(Log.WARN, null, msg)

    @JvmStatic
    fun logWarning(tag: String?, msg: Any?) = writeLog(Log.WARN, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logWarning(tag: String?, msg: Any?, flags: Int) = writeLog(Log.WARN, tag, msg)

    @JvmStatic
    fun logWarning(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.WARN, tag, msg, throwable)

    @JvmStatic
    fun logWarning(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.WARN, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logWarn(msg: Any?) = writeLog(Log.WARN, null, msg)

    @JvmStatic
    fun logWarn(tag: String?, msg: Any?) = writeLog(Log.WARN, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logWarn(tag: String?, msg: Any?, flags: Int) = writeLog(Log.WARN, tag, msg)

    @JvmStatic
    fun logWarn(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.WARN, tag, msg, throwable)

    @JvmStatic
    fun logWarn(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.WARN, tag, msg ?: message ?: value, throwable)

    /**
     * The error families (logError, logE, logWithThrowable, logWithTrace) all log at ERROR. A
     * one-argument call carries no throwable.
     */
    @JvmStatic
    fun logError(msg: Any?) = writeLog(Log.ERROR, null, msg)

    @JvmStatic
    fun logError(tag: String?, msg: Any?) = writeLog(Log.ERROR, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logError(tag: String?, msg: Any?, flags: Int) = writeLog(Log.ERROR, tag, msg)

    @JvmStatic
    fun logError(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.ERROR, tag, msg ?: message ?: value, throwable)

    /**
     * A Kotlin call with exactly (tag, msg, throwable) picks this overload over the defaulted one
     * above, because it needs no defaults.
     */
    @JvmStatic
    fun logError(tag: String?, msg: Any?, throwable: Throwable?) = writeLog(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logError(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.ERROR, tag, msg, throwable)

    /**
     * With the throwable first, a call like logError(e, "x") lands here and logs with no tag.
     */
    @JvmStatic
    fun logError(throwable: Throwable?, msg: Any?) = writeLog(Log.ERROR, null, msg, throwable)

    @JvmStatic
    fun logE(msg: Any?) = writeLog(Log.ERROR, null, msg)

    @JvmStatic
    fun logE(tag: String?, msg: Any?) = writeLog(Log.ERROR, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logE(tag: String?, msg: Any?, flags: Int) = writeLog(Log.ERROR, tag, msg)

    @JvmStatic
    fun logE(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.ERROR, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logE(tag: String?, msg: Any?, throwable: Throwable?) = writeLog(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logE(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logWithThrowable(msg: Any?) = writeLog(Log.ERROR, null, msg)

    @JvmStatic
    fun logWithThrowable(tag: String?, msg: Any?) = writeLog(Log.ERROR, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logWithThrowable(tag: String?, msg: Any?, flags: Int) = writeLog(Log.ERROR, tag, msg)

    @JvmStatic
    fun logWithThrowable(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.ERROR, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logWithThrowable(tag: String?, msg: Any?, throwable: Throwable?) = writeLog(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logWithThrowable(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logWithTrace(msg: Any?) = writeLog(Log.ERROR, null, msg)

    @JvmStatic
    fun logWithTrace(tag: String?, msg: Any?) = writeLog(Log.ERROR, tag, msg)

    /** Java form of the Kotlin call with default arguments: the flags are the default mask. */
    @JvmStatic
    fun logWithTrace(tag: String?, msg: Any?, flags: Int) = writeLog(Log.ERROR, tag, msg)

    @JvmStatic
    fun logWithTrace(tag: String? = null, msg: Any? = null, message: Any? = null, value: Any? = null, throwable: Throwable? = null) =
        writeLogOrTag(Log.ERROR, tag, msg ?: message ?: value, throwable)

    @JvmStatic
    fun logWithTrace(tag: String?, msg: Any?, throwable: Throwable?) = writeLog(Log.ERROR, tag, msg, throwable)

    @JvmStatic
    fun logWithTrace(tag: String?, msg: Any?, throwable: Throwable?, flags: Int) = writeLog(Log.ERROR, tag, msg, throwable)

    // ---- loading tip ----

    @JvmStatic
    fun showLoadingTip(binding: LayoutLoadingTip2Binding) = binding.showLoadingTip()

    /**
     * A String second argument lands here. An Int one takes the next overload and shows the empty
     * tip, not the loading tip.
     */
    @JvmStatic
    fun showLoadingTip(binding: LayoutLoadingTip2Binding, msg: String? = null, action: (() -> Unit)? = null) =
        binding.showLoadingTip(msg, action)

    /** The tip with the text of [tipRes] and its icon, not tappable. */
    @JvmStatic
    fun showLoadingTip(binding: LayoutLoadingTip2Binding, @StringRes tipRes: Int) = binding.showEmptyTip(tipRes)

    /** The tip with the text [tipText] and the icon [iconRes], not tappable. */
    @JvmStatic
    fun showLoadingTip(binding: LayoutLoadingTip2Binding, tipText: String, @DrawableRes iconRes: Int) =
        binding.showEmptyTip(tipText, iconRes)

    /**
     * initLoadingTip, setupLoadingTip, showLoading and showLoadingState all show the plain loading
     * tip.
     */
    @JvmStatic
    fun initLoadingTip(binding: LayoutLoadingTip2Binding) = binding.showLoadingTip()

    @JvmStatic
    fun setupLoadingTip(binding: LayoutLoadingTip2Binding) = binding.showLoadingTip()

    @JvmStatic
    fun showLoading(binding: LayoutLoadingTip2Binding) = binding.showLoadingTip()

    @JvmStatic
    fun showLoadingState(binding: LayoutLoadingTip2Binding) = binding.showLoadingTip()

    /**
     * hideLoadingTip, hideLoading, hideTip and dismiss all do the same hide.
     */
    @JvmStatic
    fun hideLoadingTip(binding: LayoutLoadingTip2Binding) = binding.hideLoadingTip()

    @JvmStatic
    fun hideLoading(binding: LayoutLoadingTip2Binding) = binding.hideLoadingTip()

    @JvmStatic
    fun hideTip(binding: LayoutLoadingTip2Binding) = binding.hideLoadingTip()

    @JvmStatic
    fun dismiss(binding: LayoutLoadingTip2Binding) = binding.hideLoadingTip()

    /** Shows the loading tip while [visible], hides it otherwise. */
    @JvmStatic
    fun setVisible(binding: LayoutLoadingTip2Binding, visible: Boolean) {
        if (visible) binding.showLoadingTip() else binding.hideLoadingTip()
    }

    /**
     * The defaults are the dark load-error icon, the network-failure text and no retry. For the
     * Java mask form below, a mask of 5 (bits 0 and 2) keeps errMsg but resets the icon and the
     * text resource.
     */
    @JvmStatic
    fun showErrorTip(
        binding: LayoutLoadingTip2Binding,
        @DrawableRes errIcon: Int = R.drawable.ic_dark_load_error,
        errMsg: String? = null,
        @StringRes errMsgRes: Int = R.string.toast_network_fail,
        reLoadAction: (() -> Unit)? = null
    ) = binding.showErrorTip(errIcon, errMsg, errMsgRes, reLoadAction)

    /** Java form: bits 0-2 of [mask] leave icon, message and message resource at their defaults. */
    @JvmStatic
    fun showErrorTip(binding: LayoutLoadingTip2Binding, errIcon: Int, errMsg: String?, errMsgRes: Int, reLoadAction: (() -> Unit)?, mask: Int) =
        binding.showErrorTip(
            if (mask and 1 != 0) R.drawable.ic_dark_load_error else errIcon,
            if (mask and 2 != 0) null else errMsg,
            if (mask and 4 != 0) R.string.toast_network_fail else errMsgRes,
            reLoadAction
        )

    /**
     * This is showErrorTip with renamed parameters and the same defaults.
     */
    @JvmStatic
    fun showLoadingError(
        binding: LayoutLoadingTip2Binding,
        @DrawableRes icon: Int = R.drawable.ic_dark_load_error,
        message: String? = null,
        @StringRes messageRes: Int = R.string.toast_network_fail,
        onRetry: (() -> Unit)? = null
    ) = binding.showErrorTip(icon, message, messageRes, onRetry)

    /**
     * The mask bits are as in showErrorTip: 1 is the icon, 2 the message, 4 the message resource.
     */
    @JvmStatic
    fun showLoadingError(binding: LayoutLoadingTip2Binding, icon: Int, message: String?, messageRes: Int, onRetry: (() -> Unit)?, mask: Int) =
        showErrorTip(binding, icon, message, messageRes, onRetry, mask)

    /** The error tip with the message of [msgRes] and no retry. */
    @JvmStatic
    fun dismissWithError(binding: LayoutLoadingTip2Binding, @StringRes msgRes: Int) =
        binding.showErrorTip(errMsgRes = msgRes)

    /**
     * The defaults are the news-empty text and icon. For the Java mask form below, a mask of 3
     * resets both and a mask of 2 resets only the icon.
     */
    @JvmStatic
    fun showEmptyTip(
        binding: LayoutLoadingTip2Binding,
        @StringRes tipRes: Int = R.string.news_empty_tips,
        @DrawableRes iconRes: Int = R.drawable.ic_news_list_empty
    ) = binding.showEmptyTip(tipRes, iconRes)

    /** Java form: bits 0-1 of [mask] leave text and icon at their defaults. */
    @JvmStatic
    fun showEmptyTip(binding: LayoutLoadingTip2Binding, tipRes: Int, iconRes: Int, mask: Int) =
        binding.showEmptyTip(
            if (mask and 1 != 0) R.string.news_empty_tips else tipRes,
            if (mask and 2 != 0) R.drawable.ic_news_list_empty else iconRes
        )

    /**
     * This calls the binding's showEmptyTip with the binding's own defaults, not the ones declared
     * in showEmptyTip here.
     */
    @JvmStatic
    fun showTip(binding: LayoutLoadingTip2Binding) = binding.showEmptyTip()

    /**
     * The mask rules are the same as in showEmptyTip: 1 is the text, 2 the icon.
     */
    @JvmStatic
    fun showTip(binding: LayoutLoadingTip2Binding, tipRes: Int, iconRes: Int, mask: Int) =
        showEmptyTip(binding, tipRes, iconRes, mask)

    @JvmStatic
    fun showEmptyState(binding: LayoutLoadingTip2Binding, @StringRes tipRes: Int, @DrawableRes iconRes: Int) =
        binding.showEmptyTip(tipRes, iconRes)

    /**
     * An empty subscription list: with header items above it the tip is hidden, otherwise the
     * empty subscription tip is shown.
     */
    @JvmStatic
    fun showListErrorTip(binding: LayoutLoadingTip2Binding, hasHeaderList: Boolean) {
        if (hasHeaderList) binding.hideLoadingTip() else binding.showEmptyTip(R.string.user_sub_empty_tip_text)
    }

    // ---- dialogs, lazies, toasts ----

    /** A dialog of the app's style: the positive button in the accent colour. */
    @JvmStatic
    fun createDialog(context: Context): MaterialDialog =
        MaterialDialog(context).onShow(DialogButtonColorAction(context))

    /**
     * This is the default Kotlin lazy: synchronized, with the initializer run at most once.
     */
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /**
     * kotlin.lazy is qualified because inside this object a plain lazy means this function, as in
     * createLazy above. Unqualified, it would call itself.
     */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * The toast is shown at once and not returned, so it cannot be cancelled from here.
     */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, duration: Int) =
        app.toast.ToastFactory.createToast(context, message, duration).show()

    /** The container of a bottom sheet dialog, once it is shown. */
    @JvmStatic
    fun getBottomSheetLayout(dialog: BottomSheetDialog): FrameLayout? =
        dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    @JvmStatic
    fun copyText(context: Context, label: String?, text: CharSequence?) {
        // This is a plain cast, so a null clipboard service throws here rather than skipping the
        // copy.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The new clip replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun copyToClipboard(context: Context, label: String?, text: CharSequence?) = copyText(context, label, text)

    // ---- status bar and insets ----

    /**
     * Gives [insetView] the height of the status bar and the colour [color], so the screen under a
     * transparent status bar starts below it.
     */
    @JvmStatic
    fun setStatusBarColor(fragment: Fragment, color: Int, insetView: View) {
        // The status bar is made transparent first so content draws under it and insetView can
        // stand in for it.
        fragment.activity?.window?.let { StatusBarUtils.setTransparentStatusBar(it) }
        insetView.setBackgroundColor(color)
        // Insets are returned as received, not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(insetView) { view, insets ->
            setInsetHeight(view, insets.systemWindowInsetTop)
            insets
        }
        // This asks for a fresh pass, so the height is set even when insets were dispatched before
        // the listener was attached.
        ViewCompat.requestApplyInsets(insetView)
    }

    @JvmStatic
    fun ensureStatusBarColor(fragment: Fragment, color: Int, insetView: View) = setStatusBarColor(fragment, color, insetView)

    @JvmStatic
    fun setStatusBarBackground(fragment: Fragment, color: Int, insetView: View) = setStatusBarColor(fragment, color, insetView)

    /** Sizes [insetView] to the status bar of the window that shows [root]. */
    @JvmStatic
    fun applyInsets(fragment: Fragment, insetView: View, root: View) {
        fragment.activity?.window?.let { StatusBarUtils.setTransparentStatusBar(it) }
        // Insets are read on root and written to insetView, which need not be the view that
        // receives them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            setInsetHeight(insetView, insets.systemWindowInsetTop)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * Gives [insetView] the height [top]; with no inset it is gone, as a ConstraintLayout child of
     * height 0 would take all the room its constraints give and push the content below it away.
     */
    @JvmStatic
    fun setInsetHeight(insetView: View, top: Int) {
        // Assigning layoutParams back, not only mutating them, makes the view request a new
        // layout.
        insetView.layoutParams = insetView.layoutParams?.apply { height = top }
        insetView.visibility = if (top > 0) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun applyTopInset(fragment: Fragment, insetView: View, root: View) = applyInsets(fragment, insetView, root)

    @JvmStatic
    fun setupInsets(fragment: Fragment, insetView: View, root: View) = applyInsets(fragment, insetView, root)

    // ---- tabs, pagers, toolbars ----

    /**
     * Styles a tab whose custom view binding (TabItemOfTopLayoutBinding) is kept in its tag: the
     * indicator gets [indicatorVisibility]; the selected tab's title is bold and, when given, in
     * [selectedColor], other titles in [unselectedColor]; [textSize] (px) when not 0.
     */
    @JvmStatic
    fun updateTabStyle(
        tab: TabLayout.Tab?,
        indicatorVisibility: Int,
        selected: Boolean = indicatorVisibility == View.VISIBLE,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        textSize: Int = 0
    ) {
        // A null tab, or a tag that is not this binding, leaves the tab untouched.
        val binding = tab?.tag as? TabItemOfTopLayoutBinding ?: return
        binding.indicator.visibility = indicatorVisibility
        binding.title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        (if (selected) selectedColor else unselectedColor)?.let { binding.title.setTextColor(it) }
        // A textSize of 0 keeps the current size. Sizes are in px: for example, 42 px on a
        // density-3 screen is 14 dp.
        if (textSize != 0) binding.title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /** Java form: bit 1 of [mask] takes the selected flag from the visibility, bits 2-4 the defaults. */
    @JvmStatic
    fun updateTabStyle(tab: TabLayout.Tab?, indicatorVisibility: Int, selected: Boolean, selectedColor: Int?, unselectedColor: Int?, textSize: Int, mask: Int) =
        updateTabStyle(
            tab, indicatorVisibility,
            if (mask and 2 != 0) indicatorVisibility == View.VISIBLE else selected,
            if (mask and 4 != 0) null else selectedColor,
            if (mask and 8 != 0) null else unselectedColor,
            if (mask and 16 != 0) 0 else textSize
        )

    /** Pages of the app's pagers don't show the overscroll glow of the inner RecyclerView. */
    @JvmStatic
    fun setupViewPager(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    @JvmStatic
    fun configurePager(viewPager: ViewPager2) = setupViewPager(viewPager)

    @JvmStatic
    fun configureViewPager(viewPager: ViewPager2) = setupViewPager(viewPager)

    /** The edit button on one's own page, the subscribe button on another user's page. */
    @JvmStatic
    fun applyUserRelation(binding: LayoutPersonalActToolbarBinding, relation: UserRelation) {
        // Every relation other than MYSELF counts as another user's page.
        val myself = relation == UserRelation.MYSELF
        binding.personalActToolbarEditBtn.visibility = if (myself) View.VISIBLE else View.GONE
        binding.personalActToolbarSubBtn.visibility = if (myself) View.GONE else View.VISIBLE
    }

    /**
     * While the header is in view ([attached]) the toolbar is transparent and without title; once
     * it has scrolled away the toolbar is white and shows the title.
     */
    @JvmStatic
    fun updateToolbarStyle(binding: LayoutPersonalActToolbarBinding, attached: Boolean) {
        binding.root.setBackgroundColor(if (attached) Color.TRANSPARENT else Color.WHITE)
        // INVISIBLE rather than GONE keeps the title's room, so the toolbar row does not shift
        // when the title appears.
        binding.personalActToolbarTitle.visibility = if (attached) View.INVISIBLE else View.VISIBLE
    }

    // ---- list items ----

    @JvmStatic
    fun createCommonViewHolder(parent: ViewGroup, viewType: Int, owner: LifecycleOwner?): RecyclerView.ViewHolder? =
        createItemViewHolder(parent, viewType, owner)

    @JvmStatic
    fun resolveItemType(itemType: String?): Int? = itemUiTypeOf(itemType)

    /** The ui type of an item from its article type; -1 when there is none. */
    @JvmStatic
    fun resolveViewType(item: Bundle): Int = item.articleViewType()

    @JvmStatic
    fun singleItemList(item: Int): List<Int> = listOf(item)

    /**
     * An out-of-range index, including a negative one, gives null instead of throwing.
     */
    @JvmStatic
    fun <T> getOrNull(list: List<T>, index: Int): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> getOrNull(array: Array<T>, index: Int): T? = array.getOrNull(index)

    @JvmStatic
    fun isSameContent(first: Bundle?, second: Bundle?): Boolean = bundleContentEquals(first, second)

    @JvmStatic
    fun isSameParams(first: Bundle?, second: Bundle?): Boolean = bundleContentEquals(first, second)

    /** Two Bundles hold the same keys with equal values (nested Bundles and arrays by content). */
    @JvmStatic
    fun bundleContentEquals(first: Bundle?, second: Bundle?): Boolean {
        // The same reference is equal, and this includes both being null.
        if (first === second) return true
        // When only one side is null they are not equal.
        if (first == null || second == null) return false
        // The key sets are compared first because get gives null for a missing key. Without this
        // check, {"a": null} would match an empty Bundle.
        if (first.keySet() != second.keySet()) return false
        // Bundle.get is deprecated, but it reads a value without knowing its type.
        @Suppress("DEPRECATION")
        return first.keySet().all { key -> valueEquals(first.get(key), second.get(key)) }
    }

    private fun valueEquals(a: Any?, b: Any?): Boolean = when {
        a is Bundle && b is Bundle -> bundleContentEquals(a, b)
        // Object arrays and lists recurse per element, so [Bundle{x:1}] equals another
        // [Bundle{x:1}]. A List never equals an Array.
        a is Array<*> && b is Array<*> -> a.size == b.size && a.indices.all { valueEquals(a[it], b[it]) }
        a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { valueEquals(a[it], b[it]) }
        // Array<*> matches object arrays only. Primitive arrays need these arms, because their own
        // equals compares identity.
        a is IntArray && b is IntArray -> a.contentEquals(b)
        a is LongArray && b is LongArray -> a.contentEquals(b)
        // Float and double arrays compare bit patterns, so NaN matches NaN and 0.0 differs from
        // -0.0.
        a is FloatArray && b is FloatArray -> a.contentEquals(b)
        a is DoubleArray && b is DoubleArray -> a.contentEquals(b)
        a is BooleanArray && b is BooleanArray -> a.contentEquals(b)
        a is ByteArray && b is ByteArray -> a.contentEquals(b)
        a is CharArray && b is CharArray -> a.contentEquals(b)
        else -> a == b
    }

    /**
     * The height of an image shown across the screen width, from its width and height strings;
     * WRAP_CONTENT when they are not usable numbers.
     */
    @JvmStatic
    fun calcImageHeight(width: String?, height: String?, context: Context): Int {
        // A null or non-numeric string gives null here and ends in WRAP_CONTENT.
        val w = width?.toFloatOrNull()
        val h = height?.toFloatOrNull()
        // Zero and negative sizes also fall back, so w is never a zero divisor.
        if (w == null || h == null || w <= 0f || h <= 0f) return ViewGroup.LayoutParams.WRAP_CONTENT
        // For example, a 1080 px wide screen and an 800 x 600 image give 1080 * 600 / 800 = 810.
        // toInt truncates any fraction.
        return (context.resources.displayMetrics.widthPixels * h / w).toInt()
    }

    @JvmStatic
    fun calculateHeight(width: String?, height: String?, context: Context): Int = calcImageHeight(width, height, context)

    @JvmStatic
    fun appendReplyText(builder: SpannableStringBuilder, authorName: String?, content: String, replyAuthorName: String?) =
        builder.appendReplyContent(authorName, content, replyAuthorName)

    /** The video format from the address's extension; MP4 when none matches. */
    @JvmStatic
    fun getVideoFormat(videoInfo: VideoInfoModel): VideoFormat {
        // The query is cut off first, so "video.xyz?t=1" is matched as "video.xyz". A null url
        // gives MP4.
        val url = videoInfo.url?.substringBefore('?') ?: return VideoFormat.MP4
        // Matching ignores case. When two extensions both match, the earlier constant wins.
        return VideoFormat.values().find { url.endsWith("." + it.extension, ignoreCase = true) } ?: VideoFormat.MP4
    }

    /** The constant of [T] whose [field] equals [value], else [default]. */
    inline fun <reified T : Enum<T>> findEnumByValueField(value: Int, default: T, field: (T) -> Int): T =
        enumValues<T>().find { field(it) == value } ?: default

    /**
     * A null string, or any exception from parseColor, gives default.
     */
    @JvmStatic
    fun parseColor(color: String?, default: Int): Int =
        color?.let { runCatching { it.parseColor() }.getOrNull() } ?: default

    /**
     * A null name gives false without searching.
     */
    @JvmStatic
    fun containsName(names: Array<String>, name: String?): Boolean = name != null && names.contains(name)

    // ---- glide ----

    /** Runs [onResourceReady] / [onLoadFailed] when the request ends. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> addLoadListener(
        request: RequestBuilder<T>,
        onLoadFailed: (() -> Unit)? = null,
        onResourceReady: (() -> Unit)? = null
    ): RequestBuilder<T> =
        request.addListener(ImageLoadListener(onLoadFailed, onResourceReady) as com.bumptech.glide.request.RequestListener<T>)

    /** Runs [onEnd] once the request has ended, loaded or failed. */
    fun <T> RequestBuilder<T>.setLoadedListener(onEnd: () -> Unit): RequestBuilder<T> =
        addLoadListener(this, onEnd, onEnd)

    // ---- share ----

    /** The statistics id of a share channel; null for actions inside the app. */
    @JvmStatic
    fun getShareChannel(target: ShareTarget): String? =
        target.channel.takeIf { it != ShareChannel.Internal }?.name

    @JvmStatic
    fun toShareStatParam(target: ShareTarget): String? = getShareChannel(target)

    // ---- process and errors ----

    @JvmStatic
    fun getProcessName(context: Context): String? {
        // The result is null when the service is missing or is not an ActivityManager.
        // runningAppProcesses may also be null.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        // Only this process's entry is looked up, by pid.
        return manager.runningAppProcesses?.find { it.pid == pid }?.processName
    }

    /** The activity in front of the app's task, or null. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun currentComponentName(): ComponentName? {
        // From Android 5.0 on, getRunningTasks returns only the caller's own tasks, so this sees
        // only this app's activities.
        val manager = RmtApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // 1 asks for the top task only; no task gives null.
        return manager?.getRunningTasks(1)?.firstOrNull()?.topActivity
    }

    /** Whether the app has live activities, by its own record of them (as UriProxyActivity reads). */
    @JvmStatic
    fun isAppRunning(): Boolean = RmtApplication.instance.activityCallbacks.activityStack.isNotEmpty()

    /**
     * The event goes only to writeLog, at DEBUG, with key as the tag.
     */
    @JvmStatic
    fun trackEvent(key: String?, event: String?) = writeLog(Log.DEBUG, key, event)

    /**
     * The throwable itself is the message, with no tag.
     */
    @JvmStatic
    fun handleThrowable(t: Throwable) = writeLog(Log.ERROR, null, t)

    /** Rethrows errors no code should swallow. */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        // VirtualMachineError covers OutOfMemoryError and StackOverflowError. Every other
        // throwable returns normally for the caller to handle.
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }

    /** The failure as a Result value, for code that catches and goes on with a value. */
    @JvmStatic
    fun wrapFailure(t: Throwable): Any = Result.failure<Any>(t)
}
