package app.discussion.post

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.sylato.rmt.repository.DiscussionPostModel

/**
 * Pairs a list adapter with a getter for the Bundles of all its items.
 */
class PostListDataHolder(
        @JvmField val adapter: RecyclerView.Adapter<*>,
        @JvmField val itemDataProvider: () -> MutableList<Bundle>
) {
    /**
     * Replaces all items with [items] and redraws the list.
     */
    fun setData(items: List<Bundle>) {
        itemDataProvider().run {
            clear()
            addAll(items)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Lets [change] update the post whose pk is params' "s_detail_pk_key" and redraws its row;
     * nothing happens when no row holds that post.
     */
    fun notifyPostStateChange(params: Bundle, change: (DiscussionPostModel?) -> Unit) {
        val pk = params.getString("s_detail_pk_key") ?: return
        val items = itemDataProvider()
        val index = items.indexOfFirst { it.getParcelable<DiscussionPostModel>("p_post_model")?.pk == pk }
        if (index < 0) return
        change(items[index].getParcelable("p_post_model"))
        adapter.notifyItemChanged(index)
    }
}
