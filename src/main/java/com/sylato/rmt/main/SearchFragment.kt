/*
 * Runs a search page that switches between a hot-word and history panel, a loading indicator and a
 * web result area. onCreateView binds the search bar, the panel and the root layout and wires
 * their listeners, and onViewCreated subscribes to tag-click events and requests hot words and
 * entrance data. Every search, whether from the keyboard, the search key or a tapped tag, goes
 * through startSearch, which records history, refreshes entrance data, shows loading and observes
 * the result.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import common.bus.EventBus
import app.log2.printLog
import app.log2.setTagLayoutManager
import app.main.ClearHistoryClickListener
import app.main.SearchClearClickListener
import app.main.SearchCloseClickListener
import app.main.SearchEditorActionListener
import app.main.SearchHistoryObserver
import app.main.SearchHistoryStore
import app.main.SearchHotWordObserver
import app.main.SearchResultObserver
import app.main.SearchTagType
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentSearchBinding
import com.sylato.rmt.databinding.LayoutSearchBarBinding
import com.sylato.rmt.databinding.LayoutSearchHotAndHistoryBinding
import com.sylato.rmt.repository.SearchBtnModel

/**
 *@Description: 搜索容器页，搜索过程中三个模式的切换，本地 、 显示数据、加载中
 */
class SearchFragment : BaseFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; outside that window these are null and
     * calls through them do nothing.
     */
    var searchBinding: FragmentSearchBinding? = null
    var searchBarBinding: LayoutSearchBarBinding? = null
    var hotHistoryBinding: LayoutSearchHotAndHistoryBinding? = null

    val viewModel: SearchViewModel by viewModels()
    /**
     * Built per entrance id in onCreateView, even when that id is null; startSearch adds each
     * accepted keyword to it.
     */
    var searchHistoryStore: SearchHistoryStore? = null
    var isShouldReload = true

    /**
     * As wired in onCreateView, tagAdapter feeds the history list and historyAdapter feeds the hot
     * search list.
     */
    val tagAdapter = SearchTagAdapter()
    val historyAdapter = SearchTagAdapter()


    /**
     * 一次有效关键字搜搜
     */
    fun startSearch(keyword: String?): Boolean {
        // Returns false without touching the UI when the arguments hold no search bridging URL. A
        // non-null keyword is first written into the field, and the field's text is what gets
        // searched, so with "abc" typed, startSearch(null) searches "abc".
        var finalKeyword: String = keyword ?: ""
        val searchUrl =
            arguments?.getParcelable<SearchBtnModel?>(SEARCH_BTN_MODEL_KEY)?.searchBridgingUrl
                ?: return false

        if (keyword != null) {
            searchBarBinding?.searchEditText?.apply {
                setText(keyword)
                setSelection(keyword.length)
            }
        }
        // Empty text, or a search bar that is already destroyed, shows a toast and returns false
        // before viewLifecycleOwner is used.
        finalKeyword = searchBarBinding?.searchEditText?.text?.toString()?.takeIf {
            it.length > 0
        }?.also {
            finalKeyword = it
        } ?: kotlin.run {
            ToastFactory.makeText(context, R.string.search_empty_tip, Toast.LENGTH_SHORT).show()
            return false
        }

        searchHistoryStore?.addHistoryText(finalKeyword)

        // Entrance data is requested again after the history write, and loading is shown before
        // the result request starts.
        loadEntranceData()
        setLoadingVisibility(View.VISIBLE)

        // Each call observes a new LiveData from getResultData with a new SearchResultObserver
        // bound to the view lifecycle.
        viewModel.getResultData(searchUrl, finalKeyword)
            .observe(
                viewLifecycleOwner,
                SearchResultObserver(this@SearchFragment)
            )

        return true
    }

    /**
     * 按入口 id 加载数据
     */
    fun loadEntranceData() {
        // Without an entrance id in the arguments nothing is requested.
        val entranceId = arguments?.getString(ENTRANCE_ID_KEY) ?: return
        viewModel.getHotAndHistoryData(getIdentityValue(), entranceId)
            .observe(
                viewLifecycleOwner,
                SearchHistoryObserver(this@SearchFragment)
            )
    }

    /**
     *   tag size 是0，container 隐藏，否则显示
     */
    fun setHotWordsVisibility(visibility: Int) {
        // Toggles the history title, clear button and history list together.
        hotHistoryBinding?.apply {
            historyTitle.visibility = visibility
            historyClearBtn.visibility = visibility
            historyContainer.visibility = visibility
        }
    }

    fun setHistoryVisibility2(visibility: Int) {
        hotHistoryBinding?.apply {
            hotSearchTitle.visibility = visibility
            hotSearchContainer.visibility = visibility

        }
    }

    /**
     * 加载进度loading 显示与隐藏
     */
    fun setLoadingVisibility(visibility: Int) {
        searchBinding?.loadingContainer?.visibility = visibility
        searchBinding?.loadingView?.visibility = visibility
    }

    /**
     * 搜索结果 web 显示与隐藏
     */
    fun setWebVisibility2(visibility: Int) {
        searchBinding?.searchResultWeb?.visibility = visibility
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ourBinding = FragmentSearchBinding.inflate(layoutInflater, container, false)
        // The entrance id may be null here; it is logged and passed to SearchHistoryStore as is.
        arguments?.getString(ENTRANCE_ID_KEY).also {
            printLog(msg = "SearchFragment onCreateView getEntranceId: $it ")
            searchHistoryStore = SearchHistoryStore(it)
        }

        searchBarBinding = LayoutSearchBarBinding.bind(ourBinding.root).also {
            //软件盘action 键，触发搜索
            it.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
            //清空文字按钮隐藏
            it.searchClearFlagIv.visibility = View.GONE
            it.searchClearTextBtn.visibility = View.GONE

            //根据输入内容显示或隐藏清空按钮
            it.searchEditText.addTextChangedListener(SearchBarTextWatcher(it))
            //清空搜索框文字并隐藏搜索结果
            it.searchClearTextBtn.setOnClickListener(SearchClearClickListener(this, it))
            //关闭页面
            it.searchCancelBtn.setOnClickListener(SearchCloseClickListener(this))
        }
        hotHistoryBinding = LayoutSearchHotAndHistoryBinding.bind(ourBinding.root).apply {
            //搜索历史tag 清空
            historyClearBtn.setOnClickListener(ClearHistoryClickListener(this@SearchFragment))
        }.also {
            hotHistoryBinding = it
        }

        searchBinding = ourBinding
        setWebVisibility2(View.GONE)

        //热搜词列表
        hotHistoryBinding?.hotSearchContainer?.also {
            // The tag layout manager is set only when the list has a context.
            it.context?.let { context -> it.setTagLayoutManager(context) }
            it.adapter = historyAdapter
        }
        setHistoryVisibility2(View.GONE)
        //历史记录列表
        hotHistoryBinding?.historyContainer?.also {
            it.context?.let { context -> it.setTagLayoutManager(context) }
            it.adapter = tagAdapter
        }

        return ourBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchBinding = null
        searchBarBinding = null
        hotHistoryBinding = null
    }

    /**
     * 搜索键触发搜索
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware search key is routed through the editor action, so it takes the same path
        // as the keyboard's search button, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            searchBarBinding?.searchEditText?.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    class SearchBarTextWatcher(private val binding: LayoutSearchBarBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null text gives -1 and an empty one gives 0, both hiding the clear controls; any
            // typed character shows them.
            val visibility: Int = if ((s?.length ?: -1) > 0) View.VISIBLE else View.GONE
            binding.searchClearFlagIv.visibility = visibility
            binding.searchClearTextBtn.visibility = visibility
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //标签点击事件
        val removeEventAfterRead = false
        // Only Bundle payloads are handled; any other payload is ignored.
        EventBus.get(getIdentityValue()).observe(viewLifecycleOwner, Observer<Any?> { eventData ->
            if (eventData is Bundle) {
                // The tag type is stored under SearchTagType's simple class name; a missing key
                // gives null, and a name that valueOf rejects is turned into null by runCatching,
                // so either case ends the handler.
                val tagType = runCatching {
                    eventData.getString(SearchTagType::class.simpleName)?.let {
                        if (removeEventAfterRead) {
                            eventData.remove(SearchTagType::class.simpleName)
                        }
                        SearchTagType.valueOf(it)
                    }
                }.getOrNull()?.also {
                    printLog(msg = "ViewEventExtension ->observeEvent onReceiveEvent $it")
                } ?: return@Observer
                when (tagType) {
                    SearchTagType.SEARCH_HISTORY_TAG_CLICK -> {
                        eventData.getString("s_tag_title")?.also {
                            startSearch(it)
                        }
                    }
                    SearchTagType.SEARCH_HOT_WORD_TAG_CLICK -> {
                        eventData.getString("s_tag_title")?.also {
                            startSearch(it)

                            // The tag id is reported whenever a title exists, whether or not
                            // startSearch accepted the search; an empty id is skipped and the
                            // response is only logged.
                            eventData.getString("s_tag_id")?.also {
                                if (it.isNotEmpty())
                                    viewModel.emitHotSearchWord(it)
                                        .observe(
                                            viewLifecycleOwner,
                                            Observer<Bundle> { t -> printLog(msg = t.toString()) }
                                        )
                            }
                        }

                    }
                    else -> {
                    }
                }
            }
        })

        //请求热搜词数据
        setLoadingVisibility(View.INVISIBLE)
        // Loading is first set invisible and is shown only when the arguments carry an http or
        // https hot keyword URL; otherwise no hot words are requested.
        arguments?.getParcelable<SearchBtnModel?>(SEARCH_BTN_MODEL_KEY)
            ?.searchHotKeywordUrl?.takeIf {
                URLUtil.isNetworkUrl(it)
            }?.let { hotKeywordRequestUrl ->
                setLoadingVisibility(View.VISIBLE)

                viewModel.getHotData(getIdentityValue(), hotKeywordRequestUrl)
                    .observe(viewLifecycleOwner, SearchHotWordObserver(this@SearchFragment))
            }
        // Entrance data is requested whether or not hot words were.
        loadEntranceData()


    }

    companion object {
        /**
         * The search button model supplies the result and hot keyword URLs, and the entrance id
         * selects the history and entrance data.
         */
        private const val SEARCH_BTN_MODEL_KEY = "arg_p_search_btn_model_key"
        private const val ENTRANCE_ID_KEY = "arg_s_entrance_id_key"
    }

}
