/*
 * Hosts the two-page feedback screen: a ViewPager2 driven by FeedbackAdapter, with tabs linked by
 * a TabLayoutMediator. User actions come back as SubmitAction events observed under getUniqueId().
 * The same id is given to the adapter. pendingTasks holds the media queued for upload and is
 * shared across these events. On Submit, a loading dialog is shown first. The queued media then go
 * through UploadPathHandler, or submitFeedback is called at once and its LiveData result is passed
 * to FeedbackSubmitObserver. mediaPresent needs the activity's onCreate, result, permission and
 * onDestroy callbacks passed on to it.
 */
package com.sylato.rmt.settings.feedback

import app.event.observeEvent
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackCloseListener
import app.feedback.FeedbackMediaCallback
import app.feedback.FeedbackSubmitObserver
import app.feedback.FeedbackTabConfigurator
import app.feedback.MediaAdapterHolder
import app.feedback.NoOpBooleanFunction
import app.feedback.UploadPathHandler
import app.log2.AppUtils
import app.publish.MediaUploadState
import app.stats.SubmitAction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityFeedbackBinding
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent
import com.sylato.rmt.utils.LoadingDialogHelper

class FeedbackActivity : BaseActivity() {

    companion object {

        /**
         * Used as child index 0 in two places: the ViewPager2's inner RecyclerView, then the first
         * page view attached to that RecyclerView.
         */
        private const val DEFAULT_VALUE = 0

        /**
         * Reading value creates the dialog on first use and returns that same instance afterwards.
         */
        fun getLoadingDialog(activity: FeedbackActivity) = activity.loadingDialog.value

    }

    private lateinit var mBinding: ActivityFeedbackBinding

    /**
     * Kept so onDestroy can detach the mediator.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Submit checks the size of mediaResults here to choose between uploading first and submitting
     * straight away. RemoveUploadMedia removes a path from it.
     */
    val pendingTasks = MediaUploadState()

    val mediaPresent: AppTakeAndUploadMediaPresent = AppTakeAndUploadMediaPresent()

    /**
     * Created on first access and scoped to this activity's ViewModelStore through the two
     * provider objects.
     */
    private val viewModel: FeedbackViewModel by ViewModelLazy(
        FeedbackViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this)
    )

    /**
     * Lazy, so the dialog is only built when a submit first shows it or getLoadingDialog is
     * called.
     */
    val loadingDialog = lazy {
        LoadingDialogHelper(this@FeedbackActivity, NoOpBooleanFunction)
    }

    /** Finds the upload notifier of the submit page currently held by the pager's RecyclerView. */
    fun getUploadMediaDataNotifier(): MediaAdapterHolder? = try {
        // Takes the first attached page view, not the page at a given adapter position. It returns
        // null when the child is not a RecyclerView or the holder is of another type.
        mBinding.feedbackViewPager2.let {
            val recyclerChild = it.getChildAt(DEFAULT_VALUE)
            if (recyclerChild is RecyclerView) {
                val pagerChild = recyclerChild.getChildAt(DEFAULT_VALUE)
                val holder = recyclerChild.getChildViewHolder(pagerChild)
                if (holder is FeedbackAdapter.FeedbackViewBindingHolder<*>) {
                    holder.uploadMediaNotifier
                } else null
            } else null
        }
    } catch (e: Exception) {
        AppUtils.logD(msg = "getUploadMediaDataNotifier Exception: ${e.message}")
        null
    }


    fun submitFeedback(bundle: Bundle) {
        // Missing keys fall back to an empty string. The contact value also goes to the observer.
        val contractInfo = bundle.getString("s_contract_key", "")
        // Observed with this activity as the LifecycleOwner, so delivery follows the activity's
        // lifecycle.
        viewModel.submitFeedback(
            bundle.getString("s_content_key", ""),
            contractInfo,
            pendingTasks.buildMediaInfoParams()
        ).observe(this, FeedbackSubmitObserver(contractInfo, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppUtils.logD(msg = "BusinessDetailActivity in onActivityResult")
        mediaPresent.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppUtils.logD(msg = "BusinessDetailActivity in onRequestPermissionsResult")
        mediaPresent.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The content view is set before the close listener is attached.
        mBinding = ActivityFeedbackBinding.inflate(layoutInflater, null, false).also { b ->
            setContentView(b.root)
        }.apply {
            feedbackBackBtn.setOnClickListener(FeedbackCloseListener(this@FeedbackActivity))
        }

        mediaPresent.onCreate(this)

        // This id is the one used for observeEvent below. The adapter stores it in its holders and
        // upload items as the event receiver id.
        mBinding.feedbackViewPager2.adapter = FeedbackAdapter(getUniqueId())

        mBinding.feedbackTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{

            // Skips the first selection callback, which fires when the tabs are first selected.
            // After that, only selecting position 1 rebinds that page, and onBindViewHolder then
            // reloads the reply URL. Example: the initial select of tab 0 is ignored; a tap on tab
            // 1 rebinds item 1; going back to tab 0 does nothing.
            private var isFirst = true

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {

                    AppUtils.logD(msg = "feedback --> onTabSelected isFirst:$isFirst")

                    if (!isFirst) {
                        if (position == 1) {
                            mBinding.feedbackViewPager2.adapter?.notifyItemChanged(position)
                        }
                    }
                    isFirst = false
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })

        // Must attach after the pager's adapter is set, because TabLayoutMediator.attach fails
        // when ViewPager2 has no adapter.
        TabLayoutMediator(
            mBinding.feedbackTabLayout,
            mBinding.feedbackViewPager2,
            false,
            FeedbackTabConfigurator.INSTANCE
        ).also { mediator ->
            tabMediator = mediator
        }.attach()

        observeEvent<SubmitAction>(getUniqueId()) { action, bundle ->
            when (action) {
                SubmitAction.Submit -> {
                    loadingDialog.value.show(R.string.feedback_submit_loading_text)
                    // The loading dialog is shown in both branches. When media is queued, each
                    // pending item goes to UploadPathHandler together with the event bundle.
                    if (pendingTasks.mediaResults.size > 0) pendingTasks.forEachPendingMedia(UploadPathHandler(this@FeedbackActivity, bundle))
                    else submitFeedback(bundle)
                }
                SubmitAction.RemoveUploadMedia -> {
                    // The position defaults to 0 when the key is missing. A result comes back only
                    // if the notifier exists, and only a non-null result is removed from
                    // pendingTasks.
                    getUploadMediaDataNotifier()?.notifyRemoveWithMaxLimit(bundle.getInt("i_upload_item_position_key"))?.let { pendingTasks.removeMediaPath(it) }
                }
                SubmitAction.AddWaitUploadMedia -> {
                    // The chooser is opened with image-only flags, and its outcome goes to
                    // FeedbackMediaCallback.
                    mediaPresent.openCustomMediaSourceChooserDialog(R.array.feedback_capture_array, Bundle().apply {
                        putBoolean("b_only_video_flag_key", false)
                        putBoolean("b_only_image_flag_key", true)
                    }, false, 1, FeedbackMediaCallback(this@FeedbackActivity))
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases mediaPresent, then unlinks the tabs from the pager.
        mediaPresent.onDestroy()

        tabMediator?.run {
            detach()
        }
    }
}
