/*
 * RecyclerView item helpers. findView looks up a view and fails fast if it is missing.
 * formatRelativeTime builds a relative-time label from a date string measured against the current
 * clock. The two image loaders build a crop-and-round transformation chain, then hand the URL to
 * BundleUtils with a shared placeholder.
 */
package app.log2

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.extension.view.core.bundle.BundleUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.ui.help.ImageShadeTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Suffixes indexed by formatRelativeTime: index 5 is the just-now label, 4 is minutes, 3 is hours
 * and 2 is days.
 */
val timeLabels = arrayOf("年前", "个月前", "天前", "小时前", "分钟前", "刚刚")

fun <T : View> RecyclerView.ViewHolder.findView(@IdRes id: Int): T {
    // The !! throws if the item layout has no view with this id.
    return itemView.findViewById<T>(id)!!
}

@SuppressLint("SimpleDateFormat")
fun formatRelativeTime(time: String?): String {
    var timeString = ""
    if (null == time) return timeString
    try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val currentTime = simpleDateFormat.format(Date()) // 当前时间
        // Spaces and colons become dashes, so both date-time and date-only input split on one
        // separator.
        val formatTime: String = time.replace(" ", "-").replace(":", "-").trim() // 传入时间
        val formatTimes = formatTime.split("-")
        val currentTimes = currentTime.split("-")
        // A three-part split means date-only input, which is parsed as midnight of that day.
        val date = if (formatTimes.size == 3) { // 处理 只有年月日 格式的时间
            SimpleDateFormat("yyyy-MM-dd").parse(formatTime)
        } else {
            simpleDateFormat.parse(formatTime)
        }
        // The current time is formatted and then parsed back, which drops milliseconds so both
        // sides are whole seconds.
        val curDate = simpleDateFormat.parse(currentTime)
        val duration = (curDate.time - date.time) / 1000
        val minutes = duration / 60
        // Anything up to one minute shows the just-now label, including future times, whose
        // difference is negative.
        if (minutes <= 1) {
            timeString = timeLabels[5]
        } else if (minutes in 2..60) {
            timeString = "$minutes${timeLabels[4]}"
        } else if (60 < minutes && minutes < 60 * 24) { // 一小时到一天内
            val hour = minutes / 60
            timeString =  "$hour${timeLabels[3]}"
        } else if (minutes / (60 * 24) <= 7) {
            val days = minutes / (60 * 24)
            timeString = "$days${timeLabels[2]}"
        } else if (currentTimes[0].toInt() == formatTimes[0].toInt()) { // 在同一年内
            timeString = "${formatTimes[1]}-${formatTimes[2]}"
        } else {
            timeString = "${formatTimes[0]}-${formatTimes[1]}-${formatTimes[2]}"
        }
    } catch (e: Exception) {
        // Any parse or index failure returns an empty string, the same result as null input.
        return ""
    }
    return timeString
}

/**
 * The JVM name keeps this extension from clashing with the top-level function that has the same
 * JVM signature.
 */
@JvmName("formatRelativeTimeOf")
fun String?.formatRelativeTime(): String = formatRelativeTime(this)

fun RecyclerView.ViewHolder.loadImage(view: ImageView, url: String?, withShade: Boolean = false,
                         @DimenRes radiusRes: Int = R.dimen.item_normal_article_pic_radius
) {
    val context = itemView.context

    // set image round radius
    val radius = context.resources.getDimensionPixelOffset(radiusRes)

    // set image transformation
    val multiTransformation = MultiTransformation(
            if (withShade)
                ImageShadeTransformation(context.resources, R.drawable.article_image_shade).let {
                    // With a shade, the shade transformation runs first, then CenterCrop, then
                    // rounded corners with a margin of 1.
                    arrayOf(it, CenterCrop(), RoundedCornersTransformation(radius, 1))
                }.toList()
            else
                arrayOf(
                        CenterCrop(),
                        RoundedCornersTransformation(radius, 1)
                ).toList()
    )

    // RequestOptions carries only the transformation; the placeholder is set on the request
    // itself.
    val opt = RequestOptions().transform(multiTransformation)

    BundleUtils.with(context)
            .load(url)
            .placeholder(R.drawable.bg_image_loader_placeholder) // placeholder
            .apply(opt)
            .into(view)
}

/**
 * Works like loadImage without the shade, using the video corner radius and a corner margin of 0.
 */
fun RecyclerView.ViewHolder.loadVideoCover(imageView: ImageView, url: String?) {
    val context = itemView.context
    val radius = context.resources.getDimensionPixelOffset(R.dimen.video_album_image_corners_radius)
    val multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0)
    )
    val opt = RequestOptions().transform(multiTransformation)

    BundleUtils.with(context)
            .load(url)
            .placeholder(R.drawable.bg_image_loader_placeholder) // placeholder
            .apply(opt)
            .into(imageView)
}
