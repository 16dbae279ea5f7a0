/*
 * Loads a banner image from a URL into an ImageView with Glide. A placeholder shows while the
 * image loads, and the loaded bitmap is shaded and then center-cropped.
 */
package app.home.banner

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.szpmc.rmt.R
import com.sylato.rmt.ui.help.ImageShadeTransformation

class BannerImageLoaderLambda(private val context: Context) : Function2<ImageView, String, Unit> {
  override fun invoke(imageView: ImageView, url: String) {
    val shadeTransformation =
        ImageShadeTransformation(context.resources, R.drawable.home_banner_image_shade)
    // The transformations run in the order given. The shade drawable is applied first, and
    // CenterCrop then crops the shaded bitmap.
    val requestOption = RequestOptions()
        .transform(shadeTransformation, CenterCrop())
    Glide.with(imageView.context)
        .load(url)
        .placeholder(R.drawable.bg_image_loader_placeholder)
        .apply(requestOption)
        .into(imageView)
  }
}
