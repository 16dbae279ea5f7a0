/*
 * Manages one loading footer row, stored as a Bundle at the end of a RecyclerView's data list.
 * loading(), noMore(), hide() and error() all go through notifyState. notifyState compares the
 * wanted footer with the last footer bundle in listData, then has the Callback add or remove it,
 * or rewrites it in place and notifies the adapter. The current state is read back from the list,
 * so the list holds all of the footer's state.
 */
package com.sylato.rmt.ui.common

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.LoadState
import app.log2.AppUtils

/**
 * Description:recyclerView的预留底部item控制器
 */
class RvFooterController(
    private val mAdapter: RecyclerView.Adapter<*>,
    private val mCallback: Callback
) {

    /**
     * Convenience form for a mutable Bundle list. Adding appends and notifies the last position.
     * Removing finds the footer with lastIndexOf, and because Bundle does not override equals,
     * only the same instance matches.
     */
    constructor(mAdapter: RecyclerView.Adapter<*>, mListData: () -> MutableList<Bundle>?) : this(
        mAdapter,
        object : Callback {
            override val listData: List<Bundle>?
                get() = mListData.invoke()

            override fun onAddFooter(footerItem: Bundle) {
                mListData.invoke()?.run {
                    mAdapter.run {
                        add(footerItem)
                        notifyItemInserted(size - 1)
                    }
                }
            }

            override fun onRemoveFooter(footerItem: Bundle) {
                mListData.invoke()?.run {
                    mAdapter.run {
                        val index = lastIndexOf(footerItem)
                        removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
            }
        })

    companion object {
        const val KEY_FOOTER_DATA_LOADING_STATE = "b_comment_loading_next_state_key"
        private const val KEY_FOOTER_LOADING_MESSAGE = "s_loading_msg_key"
        private const val FOOTER_ITEM_VIEW_TYPE = 0x06
        private const val KEY_ITEM_UI_TYPE = "i_item_ui_type_key"

        // A bundle counts as a footer only when its ui-type int equals FOOTER_ITEM_VIEW_TYPE; a
        // missing key reads as -1 and fails the test.
        fun isFooterData(itemData: Bundle): Boolean =
            itemData.getInt(KEY_ITEM_UI_TYPE, -1) == FOOTER_ITEM_VIEW_TYPE

        fun buildFooterData(loadingState: LoadState, loadMsg: String? = null): Bundle {
            return Bundle().apply {
                putInt(KEY_ITEM_UI_TYPE, FOOTER_ITEM_VIEW_TYPE)
                putInt(KEY_FOOTER_DATA_LOADING_STATE, loadingState.stateValue)

                loadMsg?.let {
                    putString(KEY_FOOTER_LOADING_MESSAGE, it)
                }
            }
        }
    }

    val isLoading: Boolean get() = getFooterState() == LoadState.Initializing
    val isNoMore: Boolean get() = getFooterState() == LoadState.NoMore
    val isHide: Boolean get() = getFooterState() == LoadState.Complete
    val isError: Boolean get() = getFooterState() == LoadState.Error

    fun loading() = notifyState(LoadState.Initializing)
    fun noMore() = notifyState(LoadState.NoMore)
    fun hide() = notifyState(LoadState.Complete)
    fun error(errorMsg: String? = null) = notifyState(LoadState.Error, errorMsg)

    /**
     * If the list has no footer, the state is Complete. A footer without a state key reads as 3,
     * and a value that matches no LoadState falls back to Initializing.
     */
    fun getFooterState(): LoadState {
        return getFooterData()?.run {
            val stateValue = getInt(KEY_FOOTER_DATA_LOADING_STATE, 3)
            LoadState.values().firstOrNull { it.stateValue == stateValue } ?: LoadState.Initializing
        } ?: LoadState.Complete
    }

    private fun getFooterData(): Bundle? {
        return mCallback.listData?.lastOrNull { isFooterData(it) }
    }

    private fun notifyState(footerLoadingState: LoadState, loadMsg: String? = null) {
        val footerData = buildFooterData(footerLoadingState, loadMsg)
        // With no footer present, Bundle.EMPTY is compared instead, and its isEmpty check below
        // marks the old state as not shown.
        val originFooterData = getFooterData() ?: Bundle.EMPTY
        if (AppUtils.isSameContent(footerData, originFooterData)) return

        val originDisplayLoadingState =
            if (originFooterData.isEmpty) false
            else displayLoadStateAsItem(originFooterData.getInt(KEY_FOOTER_DATA_LOADING_STATE))

        val footerDisplayLoadingState =
            displayLoadStateAsItem(footerData.getInt(KEY_FOOTER_DATA_LOADING_STATE))

        // Going from shown to hidden removes the old row, and hidden to shown appends the new one.
        // When both are shown, the existing bundle is overwritten in place, so the list keeps the
        // same instance and only that position is rebound. When neither is shown, nothing changes.
        if (originDisplayLoadingState && !footerDisplayLoadingState) {
            mCallback.onRemoveFooter(originFooterData)
        } else if (footerDisplayLoadingState && !originDisplayLoadingState) {
            mCallback.onAddFooter(footerData)
        } else if (originDisplayLoadingState && footerDisplayLoadingState) {
            mCallback.listData?.run {
                val indexOfOriginFooter = lastIndexOf(originFooterData)
                originFooterData.clear()
                originFooterData.putAll(footerData)
                mAdapter.notifyItemChanged(indexOfOriginFooter)
            }
        }
    }

    /**
     * A stored value of 3 means the footer is not drawn as a row; every other value is.
     */
    private fun displayLoadStateAsItem(loadState: Int): Boolean =
        loadState != 3

    interface Callback {
        val listData: List<Bundle>?
        fun onAddFooter(footerItem: Bundle)
        fun onRemoveFooter(footerItem: Bundle)
    }
}
