package app.discussion.post

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * Pairs a list adapter with a getter for the Bundles of all its items.
 */
class PostListDataHolder(
        val adapter: RecyclerView.Adapter<*>,
        val itemDataProvider: () -> List<Bundle>
)
