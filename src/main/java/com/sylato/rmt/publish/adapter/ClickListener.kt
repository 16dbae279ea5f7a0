/*
 * Turns a tap on the add-media cell into a Bundle and posts it on the event bus channel named by
 * eventKey; the Bundle carries the ClickAddMedia event name and the cell's current adapter
 * position.
 */
package com.sylato.rmt.publish.adapter

import android.os.Bundle
import android.view.View

import app.log2.AppUtils
import app.stats.PostEventType

import common.bus.EventBus

import com.sylato.rmt.publish.viewholder.PublishPostMediaLastViewHolder

class ClickListener(
    private val eventKey: String,
    event: Enum<*>,
    private val holder: PublishPostMediaLastViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val eventType = PostEventType.ClickAddMedia
        val extras = Bundle().apply {
            // The position is read at click time; if the holder is not bound to a position,
            // RecyclerView gives NO_POSITION (-1), and -1 is what gets sent.
            putInt("i_item_position_key", holder.adapterPosition)
        }
        val observable = EventBus.get(eventKey)
        // The event type's class name is the key, the event name the value
        val data = Bundle().apply {
            putString(PostEventType::class.simpleName, eventType.name)
            putAll(extras)
        }
        AppUtils.log(msg = "ViewEventExtension -> postEvent key: ${PostEventType::class.simpleName} - value: ${eventType.name}")
        AppUtils.log(msg = "ViewEventExtension -> to receiverUi identity $eventKey ")
        observable.post(data)
    }
}
