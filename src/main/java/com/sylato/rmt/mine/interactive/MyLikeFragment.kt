/*
 * Shows the user's liked articles in a pull-to-refresh list and opens an article when its row is
 * clicked. onCreateView builds the binding and a list delegate whose adapter carries this
 * fragment's identityValue. onViewCreated puts the delegate into its loading state and listens on
 * the EventBus channel for that same identity. The delegate pulls pages from MyLikeViewModel,
 * first with a null URL and then with each next URL. The adapter picks article view holders for
 * rows that carry no ui type key.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log2.articleViewType
import app.log2.logMessage
import app.mine.interactive.InteractiveClickType
import app.mine.interactive.SimpleDataListViewState
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.LayoutSimpleDataListBinding
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.ui.viewholder.ArticleNormalView
import com.sylato.rmt.ui.viewholder.ArticleOnePicView
import com.sylato.rmt.utils.ContentOpenHelper
import common.bus.EventBus

class MyLikeFragment : BaseFragment(){


    private val viewModel by viewModels<MyLikeViewModel>()

    class MyLikeDataListAdapter(receiverUiIdentity: String) : SimpleDataListAdapter(receiverUiIdentity){

        override fun getItemViewType(position: Int): Int {
            // super returns -1 both for a row without the type key and for a position past the
            // end; the null check below keeps the second case at -1.
            val superType = super.getItemViewType(position)
            // items without an explicit ui type are resolved as articles
            if (superType == -1 && itemList.getOrNull(position)!= null) {
                return itemList.getOrNull(position)!!.articleViewType()
            }
            return superType
        }

        // ArticleContentHolder's bind sets its own row click, which posts to an item's list identity (these
        // items carry none): the row's click is the adapter's ITEM_CLICK again, which this fragment observes.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.itemView.setOnClickListener(app.mine.interactive.ItemClickEventListener(this, holder, itemList.getOrNull(position)))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Type 10 and types 11 through 17 get article holders here. Every other type,
            // including the footer (6) and tip (21) rows, is left to the base adapter.
            return when(viewType){
                10 -> {
                    ArticleNormalView(parent)
                }
                in 11..17 -> {
                    ArticleOnePicView(parent)
                }

                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var mDataListViewDelegate: MyLikeDataListViewDelegate

    /**
     * Inner so it can reach viewModel and the fragment's identityValue, which the adapter is built
     * with; each request builds a new LiveData from the view model.
     */
    inner class MyLikeDataListViewDelegate constructor(
        mListView: RecyclerView,
        mRefreshLL: SwipeRefreshLayout
    ): SimpleDataListViewDelegate(this@MyLikeFragment, mListView, mRefreshLL,
        MyLikeDataListAdapter(identityValue)) {

        override fun getStateLiveData(): LiveData<SimpleDataListViewState> {
            // A null URL makes the view model request the first page.
            return viewModel.getUserLikedArticleListData(null)
        }

        override fun loadPageLiveData(nextUrl: String): LiveData<SimpleDataListViewState> {
            return viewModel.getUserLikedArticleListData(nextUrl)
        }
    }


    private lateinit var mFragmentBinding : LayoutSimpleDataListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mFragmentBinding = LayoutSimpleDataListBinding.inflate(inflater, container, false)

        mDataListViewDelegate = MyLikeDataListViewDelegate(
            mListView = mFragmentBinding.myInteractiveDataList,
            mRefreshLL = mFragmentBinding.myInteractiveRefreshLL
        )

        return mFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataListViewDelegate.resetToLoading()

        // Only Bundle events are handled. The click type is read from a string stored under the
        // enum's simple name. A missing string returns null from runCatching and an unknown name
        // makes enumValueOf throw, so getOrNull drops both cases.
        EventBus.get(identityValue)
            .observe(viewLifecycleOwner) { eventValue1->
                if(eventValue1 is Bundle){
                    kotlin.runCatching {
                        enumValueOf<InteractiveClickType>(eventValue1.getString(InteractiveClickType::class.simpleName)?.also {
                            if(false){
                                eventValue1.remove(InteractiveClickType::class.simpleName)
                            }
                        } ?: return@runCatching null)
                    }
                        .getOrNull()?.also { interactiveClickType ->

                            logMessage(msg = "ViewEventExtension ->observeEvent onReceiveEvent $interactiveClickType")


                            when(interactiveClickType){
                                InteractiveClickType.ITEM_CLICK -> {
                                    // The clicked row's bundle is nested under i_item_data_key. A
                                    // missing bundle or parcelable gives a null model, which is
                                    // still passed to the converter.
                                    val itemData = eventValue1.getBundle("i_item_data_key")
                                    val openInfoModel = itemData?.getParcelable<OpenInfoModel?>("p_article_open_info")

                                    // context is null once the fragment is detached, so the event
                                    // is ignored rather than opening content.
                                    val context = context ?: return@observe
                                    val universalContent = AppUniversalContentConverter.convert(openInfoModel)
                                    ContentOpenHelper.openContent(context, universalContent)

                                }

                                else -> {
                                }

                            }
                        }

                }
            }
    }
}
