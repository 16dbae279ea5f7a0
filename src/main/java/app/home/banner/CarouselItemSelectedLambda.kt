/*
 * Posts a carousel-selected event to the home receiver. The event carries every exposure URL found
 * in the columns from startPosition through endPosition.
 */
package app.home.banner

import app.event.postEvent
import android.os.Bundle
import app.extension.view.core.bundle.BundleUtils
import app.home.HomeItemEvent
import com.sylato.rmt.home.widget.ColumnsViewHolder

class CarouselItemSelectedLambda(private val holder: ColumnsViewHolder) : Function2<Int, Int, Unit> {
  override fun invoke(startPosition: Int, endPosition: Int) {
    // If the holder's params have no receiver id, the method returns at once and posts nothing.
    val homeUi = BundleUtils.getReceiverId(holder.currentParams) ?: return
    // Collect the exposure URLs of every column in the selected range
    val showUrls = ArrayList<String>()
    // The range includes both ends, so a start of 2 and an end of 3 reads columns 2 and 3. A
    // missing column array, or a position past its end, gives null and that position is skipped.
    for (position in startPosition..endPosition) {
      val data = holder.currentParams?.getParcelableArrayList<Bundle>("pa_news_columns_array_key")
          ?.getOrNull(position)
      data?.getStringArrayList("pal_stat_show_urls")?.also {
        showUrls.addAll(it)
      }
    }
    HomeItemEvent.CAROUSEL_ITEM_SELECTED.postEvent(Bundle().apply {
      putStringArrayList("pal_stat_show_urls", showUrls)
    }, homeUi)
  }
}
