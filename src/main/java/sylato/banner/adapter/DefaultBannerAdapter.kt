/*
 * Binds BannerItem entries into DefaultBannerViewHolder views. Each holder is created with the
 * configured corner radius and bottom margin, and its image is constrained to bannerRatio. Binding
 * fills both titles, hiding empty ones, and hands the image view and URL to the supplied
 * imageLoader.
 */
package sylato.banner.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerItem

open class DefaultBannerAdapter(
    val imageLoader: (ImageView, String) -> Unit,
    var bottomMargin: Int,
    var cornerRadius: Int,
    var bannerRatio: String
) : DataListAdapter<BannerItem, RecyclerView.ViewHolder>() {


        /**
         * An empty subtitle is set to GONE, so it takes no layout space.
         */
        open fun bindSubTitle(iBannerEntity: BannerItem, tv: TextView) {
            tv.text = iBannerEntity.subTitle
            tv.visibility = if (tv.text.isEmpty()) View.GONE else View.VISIBLE
        }


        open fun bindMainTitle(iBannerEntity: BannerItem,tv: TextView){
                tv.text = iBannerEntity.mainTitle
                tv.visibility = if (tv.text.isEmpty()) View.GONE else View.VISIBLE
            }

        /**
         * The ratio is applied only when a holder is created, so later changes to bannerRatio
         * affect only holders created afterwards.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultBannerViewHolder {
            return DefaultBannerViewHolder(parent,cornerRadius,bottomMargin).also {
                val bannerImgView = it.binding.zcbBannerImg

                val set = ConstraintSet()
                set.clone(it.binding.rootLayout)
                set.setDimensionRatio(bannerImgView.id, bannerRatio)
                set.applyTo(it.binding.rootLayout)
            }
        }

    /**
     * Calls super first so the click listener is attached. As an example of the clamp, with 3
     * items a position of 5 binds items[2]. With no items, index -1 is read, which throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is DefaultBannerViewHolder){
            // position 超出范围时取最后一项
            val item = if (position >= items.size) items[items.size - 1] else items[position]

            holder.binding.apply {
                bindMainTitle(item, zcbBannerTitleMainTv)
                bindSubTitle(item, zcbBannerTitleSubTv)
                imageLoader(zcbBannerImg, item.imgUrl)
            }
        }
    }

    }
