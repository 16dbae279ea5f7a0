package com.sylato.rmt.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.link.FragmentBackKeyBlocker
import app.link.PrivacyAcceptClickListener
import app.link.PrivacyBackToFirstClickListener
import app.link.PrivacyDeclineClickListener
import com.szpmc.rmt.R

/**
 * The second privacy dialog, shown when the first is not agreed to: it says what browsing
 * without consent means, and offers to agree, to only browse, or to go back to the first.
 */
class PrivacyDialogFragment2 : DialogFragment() {

    @JvmField
    val viewModel = activityViewModels<PrivacyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so the user has to choose one of the three buttons.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set only when the dialog exists; it handles the back key in place of the default.
        dialog?.setOnKeyListener(FragmentBackKeyBlocker.instance)
        return PrivacyViews.create(
            requireContext(),
            getString(R.string.privacy_dialog2_title),
            getString(R.string.privacy_dialog2_message),
            listOf(
                getString(R.string.privacy_dialog_agree) to PrivacyAcceptClickListener(this),
                getString(R.string.privacy_dialog_merely_browsing) to PrivacyDeclineClickListener(this),
                getString(R.string.privacy_dialog2_back) to View.OnClickListener {
                    // The listener runs first, while this fragment is still attached; only then
                    // does this dialog close.
                    PrivacyBackToFirstClickListener(this).onClick(it)
                    dismissAllowingStateLoss()
                }
            )
        )
    }
}
