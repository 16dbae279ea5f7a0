/*
 * Runs the screen for composing a post or a report from text, up to nine images or videos and an
 * optional location, then sends it. onCreate picks the title from publishType, wires the click
 * listeners and starts handlerEvent, which adds, deletes and previews media through the shared
 * mediaManager and the adapter list. A submission starts either at requestLocation, whose result
 * bundle is passed on, or directly at submitPost. submitPost checks for empty input, starts one
 * upload per pending media item and then calls submitToServer, which sends through the view model
 * and resets mediaManager. The Activity forwards its creation, permission, activity-result and
 * destroy callbacks to mediaPresenter.
 */
package com.sylato.rmt.publish

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.location.RmtLocationClient
import app.log2.AppUtils
import app.log2.VideoFormat
import app.model.ContentType
import app.publish.MediaUploadCallback
import app.publish.MediaUploadState
import app.publish.PublishBackClickListener
import app.publish.PublishImageClickListener
import app.publish.PublishListObserver
import app.publish.PublishMediaCallback
import app.publish.PublishPostResultObserver
import app.publish.PublishProxyClickListener
import app.publish.PublishRecordProxyClickListener
import app.publish.PublishReportClickListener
import app.publish.PublishVideoClickListener
import app.publish.SetLoadingFlagAction
import app.stats.PostEventType
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityPublishPostBinding
import com.sylato.rmt.interest.VideoActivity
import com.sylato.rmt.preview.PreviewImageActivity
import com.sylato.rmt.publish.adapter.PublishPostAdapter
import com.sylato.rmt.publish.viewmodel.PublishPostViewModel
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.LocationModel
import com.sylato.rmt.repository.ThumbnailPicModel
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent
import com.sylato.rmt.utils.LoadingDialogHelper
import app.event.observeEvent
import com.afollestad.materialdialogs.message.DialogMessageSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublishPostActivity : BaseActivity() {

    lateinit var binding: ActivityPublishPostBinding
    /**
     * Read from the launching intent in onCreate and passed unchanged to viewModel.post; null when
     * the caller gave no key.
     */
    private var discussionKey: String? = null
    /**
     * submitPost sets this to false before starting uploads, and submitToServer only sends the
     * request while it is false.
     */
    var isSubmitting = false
    val lock = Any()
    /**
     * Created on first use. Both submit paths call show, an empty post calls dismiss, and a failed
     * location lookup calls fail.
     */
    val loadingDialog by lazy {
        LoadingDialogHelper(this, SetLoadingFlagAction(this))
    }
    /**
     * The one store of the screen's selected media: its count limits the chooser and sets the
     * button states, its pending entries are uploaded, and submitToServer resets it.
     */
    val mediaManager by lazy {
        MediaUploadState()
    }
    /**
     * Holds the collecting coroutine from requestLocation; each call overwrites the reference.
     */
    var locationJob: Job? = null
    /**
     * Compared against "image" and "video" when previewing, and any value other than "image" is
     * uploaded as "video".
     */
    @JvmField var mediaType = "image"
    private val mediaPresenter = AppTakeAndUploadMediaPresent()
    /**
     * Activity-scoped, so the same instance survives configuration changes.
     */
    private val viewModel: PublishPostViewModel by viewModels()

    companion object {
        // Stores the enum name under s_type_key, so publishType can turn it back with valueOf; for
        // example REPORT_TYPE round-trips, and omitting the argument gives POST_TYPE.
        fun createIntent(
            packageContext: Context,
            discussionKey: String? = null, publishPostType: ContentType = ContentType.POST_TYPE
        ): Intent {
            return Intent(
                packageContext,
                PublishPostActivity::class.java
            ).apply {
                putExtra("s_type_key", publishPostType.name)
                putExtra("s_discussion_key", discussionKey)
            }
        }
    }

    /**
     * Attached in onCreate; requestLocation collects its result flow.
     */
    private val locationHelper = RmtLocationClient()

    /**
     * The binding must be inflated and set before the title is written into it, and discussionKey
     * is read before any submit can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishPostBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // This when has no else branch, so it covers every ContentType value.
        val title = when (publishType) {
            ContentType.POST_TYPE -> {
                getString(R.string.publish_post_title)
            }
            ContentType.REPORT_TYPE -> {
                getString(R.string.publish_report_title)
            }
        }
        binding.settingsTitle.text = title

        // Observes the same event key that handlerEvent listens on.
        viewModel.liveEventData(PostEventType.SETTINGS_ITEM_EVENT_KEY)
            .observe(this, PublishListObserver(this))

        discussionKey = intent?.getStringExtra("s_discussion_key")

        locationHelper.attach(this, this)

        handlerEvent()

        binding.publishpostLayout.setOnClickListener(PublishReportClickListener(this))
        binding.publishBackLayout.setOnClickListener(PublishBackClickListener(this))
        binding.addImageView.setOnClickListener(PublishImageClickListener(this))
        binding.addImage.setOnClickListener(PublishRecordProxyClickListener(this))
        binding.addVideoView.setOnClickListener(PublishVideoClickListener(this))
        binding.addVideo.setOnClickListener(PublishProxyClickListener(this))
        // Called last, after the views and listeners are in place.
        mediaPresenter.onCreate(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super, so the presenter receives the results too.
        mediaPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * getInt and getParcelable read from the event's payload, and both media events share the
     * item-position and media-model keys.
     */
    private fun handlerEvent() {
        PostEventType.SETTINGS_ITEM_EVENT_KEY.observeEvent<PostEventType>(this) {
            when (it) {
                PostEventType.ClickAddMedia -> {
                    // Image chooser with multiple selection allowed.
                    openMediaChooser(true, false, true)
                }
                // The path is removed only if mediaManager tracks it. Removing the last path
                // enables all buttons, and otherwise the state is recomputed from the deleted
                // path. The adapter row is removed even when the item is null or untracked.
                // Example: two images, delete position 1, and one remains; its ".jpg" path with
                // count 1 gives "image".
                PostEventType.DeleteMedia -> {
                    val mediaItemPosition: Int = getInt("i_item_position_key")
                    val mediaItem: AppTakeAndUploadMediaPresent.MediaEntity? =
                        getParcelable("pal_image_tag_info_model")
                    if (mediaItem != null) {
                        if (mediaManager.containsMediaPath(mediaItem.compressFileUri.toString())) {
                            mediaManager.removeMediaPath(mediaItem.compressFileUri.toString())
                            if (mediaManager.mediaResults.isEmpty()) {
                                setMediaButtonsState("all")
                            } else {
                                updateStateForPath(mediaItem.compressFileUri.toString())
                            }
                        }
                    }
                    when (val adapter = binding.recyclerView.adapter) {
                        is PublishPostAdapter -> {
                            val mediaAdapter = adapter.mediaAdapter
                            if (mediaAdapter != null) {
                                mediaAdapter.items.removeAt(mediaItemPosition)
                                // A full refresh once the list is empty, otherwise an animated
                                // single removal.
                                if (mediaAdapter.itemCount == 0) {
                                    mediaAdapter.notifyDataSetChanged()
                                } else {
                                    mediaAdapter.notifyItemRemoved(mediaItemPosition)
                                }
                            }
                        }
                    }
                }
                // In image mode every adapter item becomes a ThumbnailPicModel in list order, so
                // the clicked position indexes the same entry in the preview. In video mode only
                // the clicked item plays, as MP4. The lambda returns early if the adapter is not a
                // PublishPostAdapter or has no media adapter.
                PostEventType.ClickItemMedia -> {
                    val mediaItem: AppTakeAndUploadMediaPresent.MediaEntity? =
                        getParcelable("pal_image_tag_info_model")
                    if (mediaItem != null) {
                        if (mediaType == "image") {
                            val adapter = binding.recyclerView.adapter
                            val mediaItems = (adapter as? PublishPostAdapter)?.mediaAdapter?.items
                                ?: return@observeEvent
                            val images: ArrayList<ThumbnailPicModel> = arrayListOf()
                            mediaItems.forEach {
                                val media: AppTakeAndUploadMediaPresent.MediaEntity? =
                                    it.getParcelable("pal_image_tag_info_model")
                                images.add(
                                    ThumbnailPicModel(
                                        null,
                                        media?.compressFileUri?.toString(),
                                        media?.width?.toString(),
                                        media?.height?.toString(),
                                        media?.previewFileUri?.toString()
                                    )
                                )
                            }
                            startActivity(
                                PreviewImageActivity.newIntent(
                                    this@PublishPostActivity,
                                    images,
                                    getInt("i_item_position_key"),
                                    false
                                )
                            )
                        } else if (mediaType == "video") {
                            val videoPath = mediaItem.compressFileUri
                            VideoActivity.start(this@PublishPostActivity, videoPath, VideoFormat.MP4, null, null)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * isImage is checked before isAllMediaAdd, so when both are true the feedback array is used.
     * The remaining slots are 9 minus the current count: with 3 selected, the chooser may add 6.
     */
    fun openMediaChooser(isImage: Boolean, isAllMediaAdd: Boolean, isMultiple: Boolean) {
        val array = when {
            isImage -> {
                R.array.feedback_capture_array
            }
            isAllMediaAdd -> {
                R.array.post_capture_array
            }
            else -> {
                R.array.energy_capture_array
            }
        }
        val bundle = Bundle()
        // The flags mirror the arguments: the only-video flag carries isAllMediaAdd and the
        // only-image flag carries isImage.
        bundle.putInt("s_duration_limit_key", 600)
        bundle.putBoolean("b_only_video_flag_key", isAllMediaAdd)
        bundle.putBoolean("b_only_image_flag_key", isImage)
        // at most nine media items per post
        mediaPresenter.openCustomMediaSourceChooserDialog(
            array,
            bundle,
            isMultiple,
            9 - mediaManager.count(),
            PublishMediaCallback(this)
        )
    }

    /**
     * Text that is null or empty with no media shows a type-specific toast and dismisses the
     * dialog, which requestLocation may already have shown. Every pending item is uploaded with
     * the screen-wide mediaType and "sns" for posts, "inform" otherwise. submitToServer runs right
     * after the uploads start, and each MediaUploadCallback receives the same params.
     */
    fun submitPost(params: Bundle? = null) {
        val content = getContentText()
        if (content.isNullOrEmpty() && mediaManager.count() == 0) {
            app.toast.ToastFactory.createToast(this, if (publishType == ContentType.POST_TYPE) getString(R.string.post_empty) else getString(R.string.report_empty), android.widget.Toast.LENGTH_SHORT).show()
            loadingDialog.dismiss()
            return
        }
        loadingDialog.show()
        isSubmitting = false
        mediaManager.forEachPendingMedia {
            AppUtils.logd(message = "handlerEvent: $it")
            val uri = Uri.parse(it)
            val chooseType = when (mediaType) {
                "image" -> "image"
                else -> "video"
            }
            val type = when (publishType) {
                ContentType.POST_TYPE -> "sns"
                else -> "inform"
            }
            mediaPresenter.startUpload(uri, chooseType, type, MediaUploadCallback(this, uri, params))
        }
        submitToServer(params)
    }

    /**
     * Styles a dialog message as dark text at 17sp, and any exception while styling is caught and
     * ignored.
     */
    @JvmField
    val styleAction: DialogMessageSettings.() -> Unit = {
        try {
            messageTextView.setTextColor(Color.parseColor("#191F28"))
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        } catch (e: Exception) {
        }
    }

    /**
     * collectLatest cancels the previous handling block when a new bundle arrives. A missing code
     * reads as -1. Codes 161, 61, 66 and 65 count as located, and 69, 70 and 71 also allow
     * submitting. Any other code shows a message: 62 and 63 have their own strings, and everything
     * else, -1 included, falls to location_error_167.
     */
    fun requestLocation() {
        loadingDialog.show()
        locationJob = lifecycleScope.launch {
            locationHelper.requestLocation()
                .collectLatest { params ->
                    val locationCode = params.getInt("i_location_code", -1)
                    val located = locationCode == 161 || locationCode == 61
                            || locationCode == 66 || locationCode == 65
                    // with the location service off or the permission missing the post goes out without a location
                    val canSubmit = located || locationCode == 69 || locationCode == 70 || locationCode == 71
                    if (canSubmit) {
                        submitPost(params)
                    } else {
                        val error = when (locationCode) {
                            62 -> getString(R.string.location_error_62)
                            63 -> getString(R.string.location_error_63)
                            69 -> getString(R.string.location_error_69)
                            70 -> getString(R.string.location_error_70)
                            71 -> getString(R.string.location_error_71)
                            else -> getString(R.string.location_error_167)
                        }
                        loadingDialog.fail(error)
                    }
                }
        }
    }

    /**
     * Read from the intent on each access: a missing intent, a missing extra or an unknown name
     * all give POST_TYPE.
     */
    val publishType: ContentType
        get() {
            return intent?.let {
                // This return leaves the getter itself, because let is inline.
                val requestType: String = it.getStringExtra("s_type_key") ?: return ContentType.POST_TYPE
                try {
                    ContentType.valueOf(requestType)
                } catch (e: Exception) {
                    ContentType.POST_TYPE
                }
            } ?: ContentType.POST_TYPE
        }

    /**
     * Runs only when mediaManager.isAllEmpty() holds. The non-null mediaResults values are joined
     * for logging: values a and b build "a,b," and the last comma is cut to give "a,b". The
     * request itself uses buildMediaInfoParams. Location is sent only when both latitude and
     * longitude are present. reset runs whether or not the request was sent.
     */
    fun submitToServer(params: Bundle?) {
        if (mediaManager.isAllEmpty()) {
            var mediaInfoStr = ""
            mediaManager.mediaResults.forEach {
                val value = it.value
                value?.let { mediaInfo ->
                    mediaInfoStr += "$mediaInfo,"
                } ?: AppUtils.logd(message = "getApiMediaInfoParams logic may be  error !!")
            }
            AppUtils.logd(message = "mediaInfoStr:$mediaInfoStr")
            // The string is null when no values were joined, and otherwise always ends with a
            // comma, so the contains check keeps it and the substring cut applies.
            var mSubmitContentRecorder = if (mediaInfoStr.isNotEmpty()) mediaInfoStr else null
            mSubmitContentRecorder = if (mSubmitContentRecorder?.contains(",") == true) mSubmitContentRecorder else null
            mSubmitContentRecorder = mSubmitContentRecorder?.substring(0, mediaInfoStr.lastIndexOf(","))
            AppUtils.logd(message = "mSubmitContentRecorder：$mSubmitContentRecorder")
            val content = getContentText()
            val mediaParams = mediaManager.buildMediaInfoParams()
            if (!isSubmitting) {
                val url = if (publishType == ContentType.REPORT_TYPE)
                    ApiCommonManager.getInstance().informationSubmitUrl
                else
                    ApiCommonManager.getInstance().discussionAddpostUrl
                val latitude = params?.getString("locate_latitude")
                val longitude = params?.getString("locate_longitude")
                val locationModel = if (latitude != null && longitude != null) {
                    LocationModel(latitude, longitude)
                } else null
                viewModel.post(url, discussionKey, "", content, mediaParams, locationModel)
                    .observe(this, PublishPostResultObserver(this))
            }
            mediaManager.reset()
        }
    }

    /**
     * Looks the view up by id and not through binding, and returns null if the view or its text is
     * missing.
     */
    fun getContentText(): String? {
        return findViewById<TextView>(R.id.publishpostContent)?.text?.toString()
    }

    /**
     * An ".mp4" path disables all buttons once any item is held, otherwise only video is allowed.
     * Other paths disable all at 9 items and otherwise allow only images: 4 images give "image"
     * and 9 give "noAll".
     */
    fun updateStateForPath(path: String) {
        if (path.endsWith(".mp4")) {
            if (mediaManager.count() >= 1) {
                setMediaButtonsState("noAll")
            } else {
                setMediaButtonsState("video")
            }
        } else if (mediaManager.count() >= 9) {
            setMediaButtonsState("noAll")
        } else {
            setMediaButtonsState("image")
        }
    }

    /**
     * Writes the same value as the maximum on both the outer and the inner media adapter. Does
     * nothing when the adapter is null or of another type.
     */
    fun setSelectedPosition(position: Int) {
        when (val adapter = binding.recyclerView.adapter) {
            is PublishPostAdapter -> {
                adapter.maxMediaCount = position
                val mediaAdapter = adapter.mediaAdapter
                if (mediaAdapter != null) {
                    mediaAdapter.maxCount = position
                }
            }
        }
    }

    /**
     * Four buttons are toggled in pairs. "image" and "video" each enable one pair, "noAll"
     * disables all, and any other string, such as "all", enables everything.
     */
    fun setMediaButtonsState(state: String) {
        when (state) {
            "image" -> {
                binding.addVideo.isEnabled = false
                binding.addVideoView.isEnabled = false
                binding.addImageView.isEnabled = true
                binding.addImage.isEnabled = true
            }
            "video" -> {
                binding.addVideo.isEnabled = true
                binding.addVideoView.isEnabled = true
                binding.addImageView.isEnabled = false
                binding.addImage.isEnabled = false
            }
            "noAll" -> {
                binding.addVideo.isEnabled = false
                binding.addVideoView.isEnabled = false
                binding.addImageView.isEnabled = false
                binding.addImage.isEnabled = false
            }
            else -> {
                binding.addVideo.isEnabled = true
                binding.addVideoView.isEnabled = true
                binding.addImageView.isEnabled = true
                binding.addImage.isEnabled = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the presenter is released last.
        mediaPresenter.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, like the permission results.
        mediaPresenter.onActivityResult(requestCode, resultCode, data)
    }
}
