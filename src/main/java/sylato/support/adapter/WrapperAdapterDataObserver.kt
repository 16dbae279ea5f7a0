/*
 * Declares a RecyclerView.AdapterDataObserver whose every change callback throws
 * NullPointerException. Once it is registered on an adapter, any notify call routed to one of
 * these callbacks, such as notifyDataSetChanged reaching onChanged, throws from inside that call.
 */
package sylato.support.adapter

import androidx.recyclerview.widget.RecyclerView

class WrapperAdapterDataObserver : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        throw java.lang.NullPointerException()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        throw java.lang.NullPointerException()
    }

    /**
     * The payload variant is overridden separately, so a notification that carries a payload
     * throws here directly instead of being passed to the two-argument form.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        throw java.lang.NullPointerException()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        throw java.lang.NullPointerException()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        throw java.lang.NullPointerException()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        throw java.lang.NullPointerException()
    }
}
