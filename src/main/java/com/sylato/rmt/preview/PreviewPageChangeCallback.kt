/*
 * Shows the one-based selected page and the item total in the indicator. For example, position 2
 * of 5 items fills the format with 3 and 5.
 */
package com.sylato.rmt.preview

import androidx.viewpager2.widget.ViewPager2
import com.szpmc.rmt.R

class PreviewPageChangeCallback(val activity: PreviewImageActivity) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    activity.mBinding.previewIndicatorTv.text = activity.getString(
      R.string.preview_indicator_format_text, position + 1,
      activity.adapter.itemCount
    )
  }
}
