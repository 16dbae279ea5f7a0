/*
 * Resumes the waiting coroutine with the downloaded file once Glide delivers it; clearing the load
 * does nothing, so success reaches the continuation only through onResourceReady.
 */
package app.cache

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.coroutines.Continuation

class FileTarget(private val continuation: Continuation<File>) :
    CustomTarget<File>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        continuation.resumeWith(Result.success(resource))
    }

}
