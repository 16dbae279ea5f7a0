package app.discussion.post

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * Pairs a list adapter with a getter for the Bundles of all its items.
 */
class PostListDataHolder(
        val mAdapter: RecyclerView.Adapter<*>,
        val getAllItemData: () -> List<Bundle>
)
