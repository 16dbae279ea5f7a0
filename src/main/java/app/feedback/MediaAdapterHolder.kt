package app.feedback

import com.sylato.rmt.settings.feedback.UploadMediaAdapter

/**
 * Wraps the media adapter so it can be passed through callbacks.
 */
class MediaAdapterHolder(
    @JvmField val adapter: UploadMediaAdapter
) {
    /** Removes the picked image at [position] (see UploadMediaAdapter.removeWithMaxLimit); returns its uri. */
    fun notifyRemoveWithMaxLimit(position: Int): String? = adapter.removeWithMaxLimit(position)
}
