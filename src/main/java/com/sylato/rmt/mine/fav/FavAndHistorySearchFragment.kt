/*
 * Builds the favourites and history search screen. It inflates one layout and binds the search-bar
 * and hot/history sub-layouts to the same root. It hides the hot-search, history and web-result
 * sections and wires the editor, cancel and clear controls to listener objects. A text watcher
 * shows the clear controls only while the field has text. Both bindings live in nullable fields
 * from onCreateView until onDestroyView, so onKeyDown and applyVisibility touch views only while a
 * view exists.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import app.fav.listeners.FavSearchCloseListener
import app.fav.listeners.SearchClearClickListener
import app.fav.listeners.SearchEditorActionListener
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentSearchBinding
import com.sylato.rmt.databinding.LayoutSearchBarBinding
import com.sylato.rmt.databinding.LayoutSearchHotAndHistoryBinding

class FavAndHistorySearchFragment : BaseFragment() {

    val viewModel by viewModels<FavAndHistorySearchViewModel>()
    var searchBinding:FragmentSearchBinding? = null
    var searchBarBinding:LayoutSearchBarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val searchBinding = FragmentSearchBinding.inflate(layoutInflater, container, false)
        this.searchBinding = searchBinding
        // The included layouts are bound against the same inflated root; the hot/history binding
        // is only used here to hide its sections and is not kept.
        val searchHotAndHistoryBinding =
            LayoutSearchHotAndHistoryBinding.bind(searchBinding.root)
        searchHotAndHistoryBinding.historyClearBtn.visibility = View.GONE
        searchHotAndHistoryBinding.historyContainer.visibility = View.GONE
        searchHotAndHistoryBinding.historyTitle.visibility = View.GONE
        searchHotAndHistoryBinding.hotSearchContainer.visibility = View.GONE
        searchHotAndHistoryBinding.hotSearchTitle.visibility = View.GONE
        val searchBarBinding = LayoutSearchBarBinding.bind(searchBinding.root)
        searchBarBinding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
        searchBinding.searchResultWeb.visibility = View.GONE
        searchBarBinding.searchCancelBtn.setOnClickListener(FavSearchCloseListener(this))
        // The clear controls start hidden because the field is empty at creation, and the watcher
        // below toggles them afterwards.
        searchBarBinding.searchClearFlagIv.visibility = View.GONE
        searchBarBinding.searchClearTextBtn.visibility = View.GONE
        searchBarBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, so deleting the last character hides both
                // clear controls and typing one character shows them again.
                val visibility = if ((s?.length ?: 0) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                searchBarBinding.searchClearFlagIv.visibility = visibility
                searchBarBinding.searchClearTextBtn.visibility = visibility
            }
        })
        searchBarBinding.searchClearTextBtn.setOnClickListener(
            SearchClearClickListener(
                searchBinding,
                searchBarBinding
            )
        )
        this.searchBarBinding = searchBarBinding
        return searchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view tree is released here because the fragment instance can outlive its view, for
        // example while it sits on the back stack.
        searchBinding = null
        searchBarBinding = null
    }

    /**
     * The hardware search key is routed to the editor as an IME search action, so it reaches the
     * same editor action listener as the keyboard's search button; the key is consumed even when
     * no view exists.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            searchBarBinding?.searchEditText?.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Shows or hides the loading container and its view together; value is a View visibility
     * constant, and the call does nothing once the view is destroyed.
     */
    fun applyVisibility(value: Int) {
        searchBinding?.loadingContainer?.visibility = value
        searchBinding?.loadingView?.visibility = value
    }

    companion object {
        const val VISIBLE_FLAG = 0
    }
}
