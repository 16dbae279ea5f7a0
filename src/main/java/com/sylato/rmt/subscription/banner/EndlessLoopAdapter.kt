/*
 * Base adapter that makes a list of more than one item seem endless: it reports Int.MAX_VALUE
 * positions and maps each one back to an item with a modulo.
 */
package com.sylato.rmt.subscription.banner

import androidx.recyclerview.widget.RecyclerView

abstract class EndlessLoopAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items : ArrayList<T> = ArrayList()

    fun getRealCount() = items.size

    fun getRealPosition(position: Int) : Int {
        return if (getRealCount() > 1) {
            // For example, with 3 items, position 7 maps to item 1.
            position % getRealCount()
        } else {
            position
        }
    }

    override fun getItemCount(): Int {
        return if (getRealCount() > 1) {
            Int.MAX_VALUE
        } else {
            getRealCount()
        }
    }
}
