/*
 * Holds a coroutine scope on the IO dispatcher and the given context, and turns a Glide download
 * callback into a suspend call that returns the cached file.
 */
package app.cache

import android.content.Context
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ImageFileLoader(mContext: Context) {
    val scope: CoroutineScope
    val appContext: Context

    companion object {}
    // Downloads the image into the image loader's cache and returns the cached file
    suspend fun fetchImageFile(context: Context, url: String): File = suspendCoroutine{
            // The listener and the target share one continuation: the listener resumes it on
            // failure, the target on success.
            com.bumptech.glide.Glide.with(context).download(url)
                .addListener(FileRequestListener(it)).into(FileTarget(it));
    }
    init {
        this.scope = CoroutineScope(Dispatchers.IO)
        appContext = mContext
    }
}
