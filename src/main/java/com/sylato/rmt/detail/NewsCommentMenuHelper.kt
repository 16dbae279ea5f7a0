/*
 * Builds and shows an action menu for a single comment inside a fragment. prepareMenuArgs must run
 * first: it copies the comment's id, author uid, news id and text, plus either a delete URL or a
 * report URL, into the shared menuArgs bundle and then marks it ready. showMenu reads only that
 * bundle, fills a bottom dialog from the chosen string array and routes each click by the item's
 * text. Reporting and deleting clear the ready flag when their dialog is dismissed, so the menu
 * must be prepared again. The helper registers itself on the fragment's lifecycle; on destroy it
 * dismisses any dialog it created and unregisters.
 */
package com.sylato.rmt.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.cache.UserInfoStore
import app.log2.AppUtils
import app.comment.ui.CreateBottomDialog
import app.comment.ui.CreateItemsDialog
import app.comment.ui.DeleteCommentClickHandler
import app.comment.ui.DismissBottomSheetAction
import app.comment.ui.EventType
import app.event.postEvent
import com.afollestad.materialdialogs.MaterialDialog
import app.toast.ToastFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.repository.ApiInfoModel
import com.sylato.rmt.repository.CommentModel
import com.sylato.rmt.ui.common.AppItemsBottomDialog
import com.sylato.rmt.webkit.BrowserActivity

/**
 * activity defaults to fragment.requireActivity(), so relying on the default while the fragment is
 * not attached throws IllegalStateException.
 */
class NewsCommentMenuHelper(
    @JvmField val fragment: Fragment,
    @JvmField val activity: ComponentActivity = fragment.requireActivity()
) : LifecycleObserver {

    /**
     * Keys into menuArgs. The bundle is reused across calls and never cleared, so each value stays
     * until it is overwritten.
     */
    companion object {
        private const val E_COMMENT_ID_KEY = "s_comment_id_key"
        private const val E_NEWS_ID_KEY = "s_news_id_key"
        private const val E_COMMENT_CONTENT_KEY = "s_comment_content_key"
        private const val E_DELETE_COMMENT_URL_KEY = "s_delete_comment_url_key"
        private const val E_AUTHOR_UID_KEY = "s_author_uid_key"
        private const val E_MENU_ITEM_ARRAY_RES_ID_KEY = "i_menu_array_res_id_key"
        private const val E_REPORT_WEB_URL_KEY = "s_report_web_url_key"
        private const val E_NEWS_ITEM_BUNDLE_KEY = "p_item_bundle_key"
        private const val E_BE_READY = "b_be_ready_key"
    }

    /**
     * Both dialogs are built on first access; keeping the Lazy objects lets onDestroy check
     * isInitialized instead of building a dialog only to dismiss it.
     */
    private val bottomDialogLazy = lazy(
        CreateBottomDialog(this)
    )
    private val bottomDialog by bottomDialogLazy

    private val alertDialogLazy = lazy(
        CreateItemsDialog(this)
    )
    private val alertDialog by alertDialogLazy

    @JvmField
    val menuArgs = Bundle()

    init {
        fragment.lifecycle.addObserver(this)
    }

    fun prepareMenuArgs(
        newsId: String?,
        commentModel: CommentModel?,
        menuInfo: ApiInfoModel?,
        newsItemBundle: Bundle?
    ) {
        // Stored before the checks below, so it is updated even when a later check returns early.
        with(menuArgs) {
            putParcelable(E_NEWS_ITEM_BUNDLE_KEY, newsItemBundle)
        }
        // A missing comment pk, a missing author uid or a blank uid ends preparation here and
        // leaves the ready flag untouched.
        val commentId = commentModel?.pk ?: return
        val replyToUid = commentModel?.author?.uid ?: return
        if (replyToUid.isBlank()) return
        with(menuArgs) {
            putString(E_COMMENT_ID_KEY, commentId)
            putString(E_AUTHOR_UID_KEY, replyToUid)
            putString(E_NEWS_ID_KEY, newsId)
            putString(E_COMMENT_CONTENT_KEY, commentModel?.content)
        }

        val sp = UserInfoStore.mSharedPreferences
        val userId = sp.getString("u_id_key", null)
        // The current user's id from preferences picks the menu. If it equals the author's uid,
        // the user owns the comment and gets the delete menu, which needs a delete URL. Otherwise
        // the user gets the report menu, which needs a report URL. A missing URL returns before
        // the array id and the ready flag are written.
        val arrayResId = if (replyToUid == userId) {
            // delete comment
            val deleteCommentUrl = menuInfo?.deleteCommentUrl ?: return
            with(menuArgs) {
                putString(E_DELETE_COMMENT_URL_KEY, deleteCommentUrl)
            }
            R.array.delete_menu_array
        } else {
            // report
            val reportWebUrl = menuInfo?.reportUrl ?: return
            with(menuArgs) {
                putString(E_REPORT_WEB_URL_KEY, reportWebUrl)
            }
            R.array.report_menu_array
        }

        // Written last, so only a call that passed every check above sets E_BE_READY.
        with(menuArgs) {
            putInt(E_MENU_ITEM_ARRAY_RES_ID_KEY, arrayResId)
            putBoolean(E_BE_READY, true)
        }
    }

    /**
     * Does nothing unless prepareMenuArgs has completed since the ready flag was last cleared.
     */
    fun showMenu(): Unit = with(menuArgs) {
        if (!getBoolean(E_BE_READY, false)) return
        val dialog = bottomDialog

        // -1 is the fallback passed to getInt; without a stored array id the menu is not shown,
        // although the bottom dialog has already been built.
        val arrayResId = getInt(E_MENU_ITEM_ARRAY_RES_ID_KEY, -1)
            .takeIf {
                it != -1
            } ?: return
        dialog.setItems(arrayResId)
        // Items are matched by their displayed text against string resources, so the entries of
        // the delete and report arrays must equal these strings exactly; text that matches no
        // branch does nothing.
        dialog.setListener({ _, textString ->
            when (textString) {
                activity.getString(R.string.report_comment_text) -> {
                    // 未登录 -- 转到认证页面
                    val isLoggedIn = {
                        val id = UserInfoStore().userId
                        val hasUserToken = if (id != null) {
                            // Logged in means both a user id and a stored token exist and neither
                            // is blank.
                            val token = UserInfoStore.mSharedPreferences.getString("u_token_key", null)
                            token != null && !id.isBlank() && !token.isBlank()
                        } else false
                        hasUserToken
                    }()

                    // Only a logged-out user is sent to AuthorizedActivity; in that case the
                    // report page is not opened.
                    val authActivity: Activity? = if (isLoggedIn) {
                        null
                    } else {
                        activity
                    }
                    if (null != authActivity) {
                        activity.startActivity(
                            Intent(activity, AuthorizedActivity::class.java)
                        )

                    } else {
                        // browser to report page
                        var reportWebUrl = getString(E_REPORT_WEB_URL_KEY)
                        // URLUtil.isValidUrl screens the stored URL. OkHttp's toHttpUrlOrNull then
                        // returns null for anything that is not http or https, and opening is
                        // skipped without notice.
                        reportWebUrl = reportWebUrl?.takeIf { URLUtil.isValidUrl(it) }
                        if (null != reportWebUrl) {
                            val commentId = getString(E_COMMENT_ID_KEY)
                            if (null != commentId) {
                                val uriBuilder = reportWebUrl?.toHttpUrlOrNull()?.newBuilder()
                                // The comment id is added as query parameter pk: a URL already
                                // carrying a=1, with comment id 42, ends in ?a=1&pk=42.
                                uriBuilder?.addQueryParameter("pk", commentId)?.build()?.toString()?.let {
                                    AppUtils.logD(msg = "onReportComment reportWebUrl: $it") // 已登录
                                    activity.startActivity(BrowserActivity.newIntent(activity, it))
                                }
                            }
                        }
                    }
                    // The listener is installed before dismiss so that this dismissal resets the
                    // ready flag, which forces prepareMenuArgs before the next showMenu.
                    dialog.setOnDismissListener { menuArgs.putBoolean(E_BE_READY, false) }
                    dialog.dismiss()
                }
                activity.getString(R.string.delete_comment_text) -> {
                    // The bottom dialog closes first so that only the confirmation dialog is on
                    // screen.
                    dialog.dismiss()
                    val alertDialog = alertDialog
                    with(alertDialog) {
                        message(R.string.delete_comment_tip)
                        // Confirming deletes the comment and closes the dialog; cancelling only
                        // closes it. The dismissal clears the ready flag.
                        positiveButton(R.string.sure, click = DeleteCommentClickHandler(this@NewsCommentMenuHelper, this))
                        negativeButton(R.string.cancel, click = DismissBottomSheetAction(this))
                        setOnDismissListener { menuArgs.putBoolean(E_BE_READY, false) }
                        show()
                    }
                }
                activity.getString(R.string.copy_comment_text) -> {
                    // This branch does not touch the ready flag, so the same menu can be shown
                    // again without preparing it again.
                    dialog.dismiss()
                    // The two detail fragments copy the text directly. Any other host forwards a
                    // CopyCommentContent event to the receiver id stored in the news item bundle.
                    when (fragment) {
                        is NewsDetailFragment, is CommentDetailFragment -> {
                            // Nothing is copied if the fragment is detached or no comment text was
                            // stored.
                            fragment.activity?.let { fragmentActivity ->
                                getString(E_COMMENT_CONTENT_KEY)?.let { comment ->
                                    AppUtils.copyToClipboard(
                                        fragmentActivity,
                                        "comment",
                                        comment
                                    )
                                    ToastFactory.makeText(
                                        fragmentActivity,
                                        R.string.copy_comment_tip,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        else -> {
                            // copy comment
                            val newsItemPayload = getBundle(E_NEWS_ITEM_BUNDLE_KEY)
                            val copyEvent = EventType.CopyCommentContent

                            // Without a receiver id in the payload the event is not posted.
                            newsItemPayload?.getString(
                                "s_item_event_receiver_id_key"
                            )?.let {
                                newsItemPayload.postEvent(it, copyEvent)
                            }

                        }
                    }

                }
            }
        })
        dialog.showDialog()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismisses only the dialogs that were actually created.
        if (bottomDialogLazy.isInitialized()) {
            bottomDialog.dismiss()
        }
        if (alertDialogLazy.isInitialized()) {
            alertDialog.dismiss()
        }
        // Undoes the registration made in init.
        fragment.lifecycle.removeObserver(this)
    }
}
