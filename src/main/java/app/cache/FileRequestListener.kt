/*
 * Hands a failed Glide file download to a suspended coroutine by resuming the given continuation
 * with an exception that wraps the Glide error; success is left to the target. Both callbacks
 * return false, so Glide still goes on to notify the target.
 */
package app.cache

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FileRequestListener(private val continuation: Continuation<File>) :
    RequestListener<File> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>,
        isFirstResource: Boolean
    ): Boolean {
        continuation.resumeWithException(Exception(e));
        return false;
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

}
