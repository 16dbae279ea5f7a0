/*
 * Inflates the item layout for a service tile and keeps the service name beside the binding.
 */
package app.home.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylato.rmt.databinding.ItemNewTimesServiceBinding

class NewTimesServiceViewHolder(
    parent: ViewGroup,
    @JvmField val serviceName: String,
    context: Context = parent.context
) {
  /**
   * attachToParent is false, so parent only supplies layout params. The caller must add binding's
   * root to a container itself.
   */
  val binding =
      ItemNewTimesServiceBinding.inflate(LayoutInflater.from(context), parent, false)
}
