/*
 * Declares an open RecyclerView.Adapter base in which every override throws NullPointerException,
 * including item count, view holder creation and binding, recycling, attach and detach hooks, and
 * getItemId. Any of these that a subclass does not override fails as soon as RecyclerView calls
 * it. Attaching the adapter alone reaches onAttachedToRecyclerView.
 */
package sylato.support.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class WrapperAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        throw java.lang.NullPointerException()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        throw java.lang.NullPointerException()
    }

    override fun getItemCount(): Int {
        throw java.lang.NullPointerException()
    }

    override fun onViewRecycled(holder: VH) {
        throw java.lang.NullPointerException()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        throw java.lang.NullPointerException()
    }

    override fun onViewAttachedToWindow(holder: VH) {
        throw java.lang.NullPointerException()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The base bookkeeping runs before the throw, so it has already happened when the
        // exception propagates.
        super.onDetachedFromRecyclerView(recyclerView)
        throw java.lang.NullPointerException()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        throw java.lang.NullPointerException()
    }

    override fun getItemId(position: Int): Long {
        throw java.lang.NullPointerException()
    }
}
