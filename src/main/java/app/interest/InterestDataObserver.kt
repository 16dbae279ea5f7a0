/*
 * Reacts to each interest-list result bundle posted to the fragment. Success with posts fills the
 * adapter, shows the content, schedules a delayed load and restarts exposure stats. Success
 * without posts hides the list and shows the empty tip. Any other result shows an error tip whose
 * retry reloads the list.
 */
package app.interest

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.log2.showContent
import app.log2.showEmpty
import app.log2.showError
import com.sylato.rmt.interest.InterestFragment

class InterestDataObserver(private val fragment: InterestFragment) : Observer<Bundle> {
  override fun onChanged(newData: Bundle) = fragment.run {
    newData as Bundle
    val responseFlag = newData.getBoolean("b_response_state_key", false)

    // A missing response flag counts as false, so that bundle takes the error branch.
    responseFlag.takeIf { it }?.run {
      paginationState.discussionNextUrl = newData.getString("s_post_list_next_url")
      // The next URL is saved before the posts are checked, so an empty page still updates paging
      // state.
      newData.getParcelableArrayList<Bundle>("pa_discussion_array_key")?.takeUnless {
        it.isNullOrEmpty()
      }
          ?.run {
            adapter?.loadMoreController?.setData(this)
            loadingTipBinding?.showContent()
            scheduleDelayedLoad()
            eventHandler?.run {
              // Sent URLs are cleared before performStat, so the stats step starts with an empty
              // sent-URL list.
              statsViewModel.sentUrls.clear()
              exposureDetector.performStat()
            }
          }
          ?: run {
            fragmentBinding?.interestListContainer?.visibility = View.GONE
            loadingTipBinding?.showEmpty()
          }
      Unit
    }
        ?: run {
          loadingTipBinding?.showError { this.loadInterestList() }
        }

    // The pull-to-refresh spinner is stopped on every result, whether success, empty or error.
    fragmentBinding?.interestListRefresh
        ?.isRefreshing = false
  }
}
