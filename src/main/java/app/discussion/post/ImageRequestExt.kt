package app.discussion.post

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Draws the loaded image with rounded corners of [radius] px.
 */
fun <T> RequestBuilder<T>.roundCorners(radius: Int): RequestBuilder<T> = transform(RoundedCorners(radius))
