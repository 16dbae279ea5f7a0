/*
 * A dialog fragment that shows a title, a list of option Bundles and a cancel button. newInstance
 * packs the title, options and default position into arguments. onCreate unpacks them, and
 * onCreateView passes them to a CommonSelectListAdapter. Picking a different option sends its
 * position to onItemCheckedCallback and then dismisses the dialog. Cancel dismisses without
 * calling back.
 */
package com.sylato.rmt.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylato.rmt.databinding.LayoutCommonSelectDialogBinding
import com.sylato.rmt.ui.NewsListItemDecoration

class CommonSingleSelectDialog : AppCompatDialogFragment() {
    private var mTitleText: String? = null
    /**
     * These defaults apply when arguments lack a key: no options and, with -1, no row marked.
     */
    private var mContentData = listOf<Bundle>()
    private var mDefaultCheckedPosition = -1
    /**
     * This is a plain field that is not kept in arguments, so a fragment recreated by the system
     * starts with it null.
     */
    var onItemCheckedCallback: ((Int) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            // The transparent window background leaves only the inflated layout visible. setLayout
            // makes the window full width, with its height following the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mTitleText = getString(S_DIALOG_TITLE_KEY)
            mContentData = getParcelableArrayList(PAL_CONTENT_LIST_KEY) ?: mContentData
            mDefaultCheckedPosition =
                getInt(I_DEFAULT_CHECKED_POSITION_KEY, mDefaultCheckedPosition)
        }
        // Back presses and outside taps do not close the dialog, so only choosing an option or
        // tapping cancel dismisses it.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutCommonSelectDialogBinding.inflate(inflater, container, false).run {
            selectDialogTitle.text = mTitleText
            selectDialogList.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(NewsListItemDecoration(context))
                adapter = CommonSelectListAdapter(mContentData, mDefaultCheckedPosition).apply {
                    // This runs only when the adapter reports a changed position, so tapping the
                    // marked row leaves the dialog open.
                    onItemCheckedCallback = {
                        this@CommonSingleSelectDialog.onItemCheckedCallback?.invoke(it)
                        this@CommonSingleSelectDialog.dismissAllowingStateLoss()
                    }
                }
            }
            // Allowing state loss lets the dialog dismiss even after the host has saved its state.
            selectDialogCancelBtn.setOnClickListener { this@CommonSingleSelectDialog.dismissAllowingStateLoss() }
            root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the lambda stops the destroyed fragment from holding the caller's references.
        onItemCheckedCallback = null
    }

    companion object {
        private const val S_DIALOG_TITLE_KEY = "s_dialog_title_key"
        private const val PAL_CONTENT_LIST_KEY = "pal_content_list_key"
        private const val I_DEFAULT_CHECKED_POSITION_KEY = "i_default_checked_position_key"

        fun newInstance(
            title: String,
            data: ArrayList<Bundle>,
            defaultCheckedPosition: Int = -1
        ) =
            CommonSingleSelectDialog().apply {
                val b = Bundle()
                b.putString(S_DIALOG_TITLE_KEY, title)
                b.putParcelableArrayList(PAL_CONTENT_LIST_KEY, data)
                b.putInt(I_DEFAULT_CHECKED_POSITION_KEY, defaultCheckedPosition)
                arguments = b
            }
    }

}
