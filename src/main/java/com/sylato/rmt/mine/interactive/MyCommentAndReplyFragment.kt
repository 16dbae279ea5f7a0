/*
 * Shows the user's own comments or replies as a paged list and reacts to clicks on its rows. A
 * SimpleDataListViewDelegate subclass fetches the first page and later pages through the same view
 * model call, keyed by argFlag. The adapter makes MyCommentAndReplyViewHolder rows. Row clicks
 * come back as Bundles on the EventBus channel named by identityValue and are decoded into
 * InteractiveClickType. A click opens the content or the author's page, or deletes the comment and
 * then removes its row.
 */
package com.sylato.rmt.mine.interactive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.logging.EventLogger
import common.bus.EventBus
import app.mine.interactive.InteractiveClickType
import app.mine.interactive.SimpleDataListViewState
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.LayoutSimpleDataListBinding
import com.sylato.rmt.mine.activity.PersonalActActivity
import com.sylato.rmt.mine.interactive.holder.MyCommentAndReplyViewHolder
import com.sylato.rmt.repository.MyCommentDataModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper
import app.toast.ToastFactory

class MyCommentAndReplyFragment : BaseFragment() {
    private val viewModel: MyCommentAndReplyViewModel by viewModels()
    /**
     * With no arguments, or no such key, the flag is 2. It is read anew on each access and goes to
     * both the adapter and the view model.
     */
    private val argFlag: Int
        get() = arguments?.getInt("arg_flag_key") ?: 2
    private lateinit var mFragmentBinding: LayoutSimpleDataListBinding
    /**
     * This is set in onCreateView, and onViewCreated uses it, so the view must be created first.
     */
    private lateinit var mDataListViewDelegate: CommentAndReplyDataListViewDelegate
    inner class CommentAndReplyDataListViewDelegate(
        mListView: RecyclerView,
        mRefreshLL: SwipeRefreshLayout
    ) : SimpleDataListViewDelegate(
        this@MyCommentAndReplyFragment,
        mListView,
        mRefreshLL,
        CommentAndReplyDataListAdapter(this@MyCommentAndReplyFragment.identityValue, this@MyCommentAndReplyFragment.argFlag)
    ) {
        /**
         * The first page is asked for with a null URL. loadPageLiveData passes nextUrl instead,
         * with the same flag.
         */
        override fun getStateLiveData(): LiveData<SimpleDataListViewState> {
            return this@MyCommentAndReplyFragment.viewModel.getMyCommentAndReplyListData(this@MyCommentAndReplyFragment.argFlag, null)
        }

        override fun loadPageLiveData(nextUrl: String): LiveData<SimpleDataListViewState> {
            return this@MyCommentAndReplyFragment.viewModel.getMyCommentAndReplyListData(
                this@MyCommentAndReplyFragment.argFlag, nextUrl
            )
        }
    }

    class CommentAndReplyDataListAdapter(
        receiverUiIdentity: String,
        private val uiFlag: Int
    ) : SimpleDataListAdapter(receiverUiIdentity) {
        /**
         * Type 30 gets the comment/reply holder, which takes uiFlag. Every other type falls back
         * to the base adapter's holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // view type of a comment or reply item
                30 -> {
                    MyCommentAndReplyViewHolder(receiverUiIdentity, uiFlag, parent)
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The delegate is built in also from the binding's list and refresh layout, before root is
        // returned.
        mFragmentBinding = LayoutSimpleDataListBinding.inflate(inflater, container, false).also {
            this.mDataListViewDelegate = CommentAndReplyDataListViewDelegate(it.myInteractiveDataList, it.myInteractiveRefreshLL)
        }
        return mFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mDataListViewDelegate.resetToLoading()
        // Events arrive on the channel keyed by this fragment's identityValue, the same value
        // given to the adapter, so item clicks come back here. The observer is tied to the
        // view lifecycle, so it is removed when the view is destroyed.
        EventBus.channel(identityValue).observe(viewLifecycleOwner, Observer {
            // Values that are not Bundles are ignored.
            val bundle = (it as? Bundle) ?: return@Observer
            val eventKey = InteractiveClickType::class.simpleName
            // An event name that matches no InteractiveClickType makes enumValueOf throw.
            // runCatching yields null instead, and the event is dropped.
            val realEvent = runCatching {
                bundle.getString(eventKey)?.let { eventName ->
                    enumValueOf<InteractiveClickType>(eventName)
                }
            }.getOrNull()
            realEvent?.run {
                EventLogger.log(
                    this,
                    "ViewEventExtension ->observeEvent onReceiveEvent "
                )
                when (this) {
                    // The row data is nested: a MyCommentDataModel under "p_comment_obj_key"
                    // inside the "i_item_data_key" Bundle. A null context or any null link in that
                    // chain skips the open.
                    InteractiveClickType.ITEM_CLICK -> {
                        //跳新闻正文
                        this@MyCommentAndReplyFragment.context?.let { context ->
                            bundle.getBundle("i_item_data_key")
                                ?.getParcelable<MyCommentDataModel>("p_comment_obj_key")
                                ?.itemList
                                ?.openInfoModel?.let { openInfoModel ->
                                    ContentOpenHelper.openContent(
                                        context,
                                        AppUniversalContentConverter.convert(openInfoModel)
                                    )
                                }

                        }
                    }
                    // The same nested lookup gives the author's uid, which opens that user's
                    // personal page.
                    InteractiveClickType.ITEM_AVATAR_CLICK -> {
                        this@MyCommentAndReplyFragment.context?.let { context ->
                            bundle.getBundle("i_item_data_key")
                                ?.getParcelable<MyCommentDataModel>("p_comment_obj_key")
                                ?.author?.uid?.let { uid ->
                                    startActivity(PersonalActActivity.createIntent(context, uid))

                                }
                        }
                    }
                    InteractiveClickType.DELETE_BTN_CLICK -> {
                        // Each delete click observes a new deleteComment LiveData with the view
                        // lifecycle. A false result shows the error toast.
                        bundle.getBundle("i_item_data_key")
                            ?.getParcelable<MyCommentDataModel>("p_comment_obj_key")
                            ?.pk?.let { pk ->
                                this@MyCommentAndReplyFragment.viewModel.deleteComment(pk)
                                    .observe(viewLifecycleOwner, Observer<Boolean> { success ->
                                        success.takeIf { it }
                                            ?.let {
                                                // The row position comes from the event Bundle. If
                                                // it is absent, the -1 default means no row is
                                                // removed. For example, success with position 3
                                                // removes row 3.
                                                bundle.getInt("i_item_position_key", -1)
                                                    .takeIf { it != -1 }
                                                    ?.let { position ->
                                                        mDataListViewDelegate.mAdapter.removeAt(position)
                                                        // If the deletion leaves the list empty, for example
                                                        // the only row is removed and the count drops from 1
                                                        // to 0, observeData is called on the delegate again.
                                                        if (mDataListViewDelegate.mAdapter.itemCount == 0) {
                                                            mDataListViewDelegate.observeData()
                                                        }
                                                    }
                                            } ?: ToastFactory.makeText(
                                            this@MyCommentAndReplyFragment.context,
                                            R.string.comment_delete_error_tip,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    })
                            }

                    }
                    else -> Unit
                }
            }


        })
    }
}
