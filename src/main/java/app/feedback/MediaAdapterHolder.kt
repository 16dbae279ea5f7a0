package app.feedback

import com.sylato.rmt.settings.feedback.UploadMediaAdapter

/**
 * Wraps the media adapter so it can be passed through callbacks.
 */
class MediaAdapterHolder(
    val adapter: UploadMediaAdapter
) {
}
