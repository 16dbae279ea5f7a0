package com.sylato.rmt.detail

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.doAfterTextChanged
import app.comment.ui.CommentDialogShowListener
import app.comment.ui.SendCommentClickListener
import com.sylato.rmt.databinding.DialogSendCommentBinding

/**
 * Bottom input dialog for writing a comment or a reply. The text in the box each time it
 * changes is handed to [onDraft], so an unsent comment can be put back the next time.
 */
class AppCommentDialog(
    context: Context,
    private val draft: String?,
    private val hint: String? = null,
    @JvmField val maxLength: Int = DEFAULT_VALUE,
    private val onDraft: ((String?) -> Unit)? = null,
    @JvmField val sendCallback: (String) -> Unit
) : AppCompatDialog(context) {

    companion object {
        /** Longest comment accepted when the caller gives no limit. */
        const val DEFAULT_VALUE = 500
    }

    private val binding: DialogSendCommentBinding = DialogSendCommentBinding.inflate(layoutInflater)

    val commentButton: TextView
        get() = binding.sendText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        if (!hint.isNullOrBlank()) binding.commentEdit.hint = hint
        if (!draft.isNullOrEmpty()) {
            binding.commentEdit.setText(draft)
            binding.commentEdit.setSelection(binding.commentEdit.text?.length ?: 0)
        }
        binding.commentEdit.requestFocus()
        binding.sendText.setOnClickListener(SendCommentClickListener(binding, this))
        setOnShowListener(CommentDialogShowListener.INSTANCE)
        // The draft follows every edit, so a successful send (which clears the stored draft
        // afterwards) is not undone when the dialog then closes.
        binding.commentEdit.doAfterTextChanged { onDraft?.invoke(it?.toString()) }
    }
}
