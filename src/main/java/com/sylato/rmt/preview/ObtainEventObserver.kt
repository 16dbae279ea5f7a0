package com.sylato.rmt.preview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.imageevent.DownloadClickListener
import app.imageevent.ImageEventType
import app.log2.AppUtils

/**
 * The preview's image events: a tap closes the preview, a long press saves the shown image (when
 * saving is offered). With removeOnRead the event is taken out of the bundle once read.
 */
class ObtainEventObserver(
    private val removeOnRead: Boolean,
    private val activity: PreviewImageActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Values that are not a Bundle are ignored.
        val bundle = value as? Bundle ?: return
        val key = ImageEventType::class.java.simpleName
        // A missing key, or a name that is no ImageEventType, gives null and the event is dropped.
        val event = runCatching { bundle.getString(key)?.let { enumValueOf<ImageEventType>(it) } }
            .getOrNull() ?: return
        // Once removed, a second delivery of the same bundle finds no event and does nothing.
        if (removeOnRead) bundle.remove(key)
        AppUtils.log(msg = "ViewEventExtension ->observeEvent onReceiveEvent $event")
        when (event) {
            ImageEventType.IMG_CLICK_EVENT -> activity.finish()
            ImageEventType.IMG_LONG_CLICK_EVENT -> {
                // A long press saves only when the download button is shown, i.e. when saving is
                // offered.
                if (activity.mBinding.previewDownloadBtn.visibility == View.VISIBLE) {
                    DownloadClickListener(activity).onClick(activity.mBinding.previewDownloadBtn)
                }
            }
        }
    }
}
