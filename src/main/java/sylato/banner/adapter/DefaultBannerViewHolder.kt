/*
 * Inflates the default banner item layout. Once per holder, it applies the given bottom margin to
 * the title container and rounds the root's outline when a corner radius is given.
 */
package sylato.banner.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.outline.RoundOutlineProvider
import sylato.banner.R
import sylato.banner.databinding.ZcbItemDefaultBannerBinding

open class DefaultBannerViewHolder(
    parent: ViewGroup,
    cornerRadius: Int,
    bottomMargin: Int,
    val binding: ZcbItemDefaultBannerBinding =
        ZcbItemDefaultBannerBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.zcb_item_default_banner,parent,false
            )
        )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the bottom margin is replaced and the other margins are kept; the margin step is
     * skipped if the params are not margin params. A radius of 0 turns clipping off, which leaves
     * square corners.
     */
    init {
        (binding.zcbBannerTitleLL.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(leftMargin,topMargin,rightMargin,bottomMargin)
        }
        binding.root.apply {
            if (cornerRadius != 0) {
                clipToOutline = true
                outlineProvider = RoundOutlineProvider(cornerRadius.toFloat())
            } else {
                clipToOutline = false
            }
        }
    }
}
