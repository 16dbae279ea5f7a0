/*
 * Opens a comment input dialog for a fragment and sends the typed text through
 * NewsDetailViewModel. Unsent drafts are kept in the fragment's arguments, so the next dialog
 * starts with them. showDialog wires a draft callback and a send action into AppCommentDialog. The
 * send result is observed by a CommentSendObserver that is given this helper, and on ON_DESTROY
 * the dialog is dismissed.
 */
package com.sylato.rmt.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.comment.ui.CommentSendObserver
import app.log2.AppUtils
import com.szpmc.rmt.R

/**
 * 评论帮助类
 */
class CommentHelper(
    private val mAttachOwner: Fragment,
    private val mIdentityValue: String,
    private val newsPk: String?,
    private val sendCommentUrl: String?,
    private val replyCommentId: String?,
    private val replyName: String?,
    private val maxLength: Int,
    @JvmField val sendSuccessCallback: (Bundle) -> Unit
): LifecycleObserver {

    /**
     * Scoped to the fragment and created lazily on first use, so it is first read only when a send
     * happens while the fragment is attached.
     */
    private val viewModel: NewsDetailViewModel by mAttachOwner.viewModels()

    @JvmField
    var isSending: Boolean = false

    // 评论对话框
    @JvmField
    var dialog: AppCommentDialog? = null

    fun showDialog() {
        val context = mAttachOwner.context ?: return
        if (newsPk == null) {
            AppUtils.log("!!! can't send comment because newsPk is null")
            return
        }
        val draftContent = mAttachOwner.arguments?.getString("arg_comment_draft_content_key")

        // Fragment.setArguments throws once the fragment's state is saved, so the catch keeps a
        // late draft save from crashing.
        val saveDraftCallback: (String?) -> Unit = { content ->
            try {
                val currentArgs = mAttachOwner.arguments ?: Bundle()
                currentArgs.putString("arg_comment_draft_content_key", content)
                mAttachOwner.arguments = currentArgs
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While isSending is true, further taps are ignored. This action only ever sets it to
        // true.
        val sendCommentAction: (String) -> Unit = { commentContent ->
            if (!isSending) {

                dialog?.commentButton?.setText(R.string.comment_sending_text)
                isSending = true
                // Observing on viewLifecycleOwner needs the fragment's view to exist, and it stops
                // delivery when that view is destroyed.
                viewModel.sendComment(
                        mIdentityValue,
                        newsPk,
                        commentContent,
                        sendCommentUrl,
                        replyCommentId,
                        replyName
                    )
                    .observe(mAttachOwner.viewLifecycleOwner,
                        CommentSendObserver(mAttachOwner, this))
            }
        }

        dialog = AppCommentDialog(
            context,
            draftContent,
            replyName,
            maxLength,
            saveDraftCallback,
            sendCommentAction
        )
        dialog?.show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismissing before the host goes away avoids leaking the dialog's window, and clearing
        // the field drops the reference.
        dialog?.dismiss()
        dialog = null
    }
}
