/*
 * Builds the first consent dialog from PrivacyViews with three buttons in a fixed order and keeps
 * it open until one is pressed. Agree stores the choice through the activity-scoped
 * PrivacyViewModel and then dismisses. The other two buttons hand this fragment to their own
 * listeners.
 */
package com.sylato.rmt.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.link.DialogBackKeyBlocker
import app.link.PrivacyOpenNextClickListener
import app.link.PrivacyRejectClickListener
import com.szpmc.rmt.R

/**
 * The first privacy consent dialog: agree, read why consent is asked (the second dialog), or
 * only browse. It can't be closed with back or a tap outside.
 */
class PrivacyDialogFragment : DialogFragment() {

    /**
     * This is a Lazy holder resolved against the host activity, so every fragment of that activity
     * gets the same PrivacyViewModel instance; it is read through value.
     */
    @JvmField
    val viewModel = activityViewModels<PrivacyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // DialogFragment has already created its dialog by the time onCreateView runs, so the key
        // listener is attached before the dialog is shown.
        dialog?.setOnKeyListener(DialogBackKeyBlocker.instance)
        return PrivacyViews.create(
            requireContext(),
            getString(R.string.privacy_dialog_title),
            getString(R.string.privacy_dialog_message, getString(R.string.app_name)),
            listOf(
                getString(R.string.privacy_dialog_agree) to View.OnClickListener {
                    // A click that lands after the fragment has left its activity does nothing
                    // here, because resolving the activity-scoped view model then would throw.
                    if (activity != null) {
                        viewModel.value.updatePrivacy(true)
                        dismissAllowingStateLoss()
                    }
                },
                getString(R.string.privacy_dialog_disagree) to PrivacyOpenNextClickListener(this),
                getString(R.string.privacy_dialog_merely_browsing) to PrivacyRejectClickListener(this)
            )
        )
    }
}
