package app.publish

import android.text.TextUtils
import app.log2.logD

/**
 * Upload results keyed by media path; a null or empty value means that file still needs uploading.
 */
class MediaUploadState {
    val lock = Any()
    val mediaResults = mutableMapOf<String, String?>()
    private val mediaIndexMap = mutableMapOf<Int, String>()

    fun containsMediaPath(uploadMediaPath: String): Boolean {
        return synchronized(lock) {
            mediaResults.contains(uploadMediaPath)
        }
    }

    /**
     * Not synchronized on lock, unlike containsMediaPath and putResult.
     */
    fun forEachPendingMedia(uploadMediaFile: (String) -> Unit) {
        mediaResults.forEach {
            if (TextUtils.isEmpty(it.value)) {
                uploadMediaFile(it.key)
            }
        }
    }

    fun buildMediaInfoParams(): String? {
        val codes = mutableListOf<String>()
        // A null value is skipped and only logged, so the parameter string can list fewer codes
        // than count().
        mediaResults.forEach {
            val code = it.value
            if (code == null) {
                logD(msg = "getApiMediaInfoParams logic may be  error !!")
            } else {
                codes += code
            }
        }
        // List.toString format, e.g. codes a and b give "[a, b]"; no codes gives null.
        return if (codes.isEmpty()) null else codes.toString()
    }

    fun count(): Int = mediaResults.size

    // true when every media path already has a non-empty upload result
    fun isAllEmpty(): Boolean {
        // With no media at all this is also true.
        return mediaResults.values.all { !it.isNullOrEmpty() }
    }

    fun putResult(uploadMediaPath: String, result: String?) {
        synchronized(lock) {
            mediaResults[uploadMediaPath] = result
        }
    }

    fun removeMediaPath(uploadMediaPath: String) {
        synchronized(lock) {
            mediaResults.remove(uploadMediaPath)
        }
    }

    /**
     * After a post has been sent: forgets the upload order; the results stay, so that publishing
     * again after a refused post sends the same media without uploading them again.
     */
    fun reset() {
        synchronized(lock) {
            mediaIndexMap.clear()
        }
    }
}
