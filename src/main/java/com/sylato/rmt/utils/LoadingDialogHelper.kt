/*
 * Shows a non-dimming MaterialDialog with one custom layout that switches between a loading
 * spinner, a success icon and a failure icon. show() starts the loading state. success() and
 * fail() swap the icons and text, then cancel the dialog after 2000 ms. The isLoading flag, shared
 * by every method, stops a repeated show() while one is in progress.
 */
package com.sylato.rmt.utils

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.LayoutSubmitLoadingBinding

class LoadingDialogHelper constructor(
    mContext: Context,
    onCancel: (Boolean) -> Unit
) {
    /**
     * Set by show() and cleared by the cancel icon, dismiss(), success() and fail(), so a later
     * show() proceeds again.
     */
    private var isLoading = false
    private val loadingDialog = MaterialDialog(mContext)
    /**
     * Inflated once with the dialog's own inflater; every state change edits these same views.
     */
    private val bindView = LayoutSubmitLoadingBinding.bind(
        LayoutSubmitLoadingBinding.inflate(loadingDialog.layoutInflater).root
    )

    init {
        // Dim amount 0 together with clearing FLAG_DIM_BEHIND leaves the screen behind the dialog
        // undimmed.
        loadingDialog.window?.setDimAmount(0f)
        loadingDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The cancel icon clears the flag and reports onCancel(true) before closing the dialog.
        bindView.deleteIcon.setOnClickListener {
            isLoading = false
            onCancel(true)
            loadingDialog.cancel()
        }
        loadingDialog.setContentView(bindView.root)
    }

    fun show(
        @StringRes stringRes: Int = R.string.submit_loading_str
    ) {
        // While loading, a second call is ignored entirely, including its new text.
        if (isLoading) return
        isLoading = true
        bindView.progressBar.visibility = View.VISIBLE
        bindView.successIcon.visibility = View.GONE
        bindView.failIcon.visibility = View.GONE
        bindView.messageText.setText(stringRes)
        // The window is shown only if it is not already open, so moving from one state to another
        // reuses the open dialog.
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    fun dismiss() {
        isLoading = false
        loadingDialog.cancel()
    }

    fun isLoading(): Boolean = isLoading

    fun success(
        loadingMsg: String? = null,
        @StringRes loadingMsgRes: Int = R.string.submit_loading_success,
        finish: () -> Unit
    ) {
        isLoading = false
        val bindView = bindView
        bindView.progressBar.visibility = View.GONE
        bindView.successIcon.visibility = View.VISIBLE
        bindView.failIcon.visibility = View.GONE
        bindView.messageText.text = loadingMsg ?: bindView.root.context.getString(loadingMsgRes)
        // Posted on the layout root: after 2000 ms the dialog is cancelled and then finish runs,
        // whatever happened to the dialog meanwhile.
        bindView.root.postDelayed({ loadingDialog.cancel();finish() }, 2000)
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    @JvmOverloads
    fun fail(msg: String? = null, @StringRes stringRes: Int = R.string.submit_loading_fail) {
        isLoading = false
        val bindView = bindView
        bindView.progressBar.visibility = View.GONE
        bindView.successIcon.visibility = View.GONE
        bindView.failIcon.visibility = View.VISIBLE
        // A non-null msg takes priority over the string resource.
        bindView.messageText.text = msg ?: bindView.root.context.getString(stringRes)
        bindView.root.postDelayed({ loadingDialog.cancel() }, 2000)
        if (!loadingDialog.isShowing) loadingDialog.show()
    }
}
