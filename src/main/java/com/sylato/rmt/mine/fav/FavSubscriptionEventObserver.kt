/*
 * Turns Bundles posted to a LiveData into ChangeKind events for a FavSubscriptionObserver.
 * onChanged decodes the event name from the Bundle and may consume it. observeEvent then handles
 * ChangeCollect by dropping an unfavourited article from the adapter and updating subscribed.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.logging.EventLogger
import app.comment.ui.NewsDetailViewModelDelegate
import app.fav.listeners.FavSubscriptionObserver

internal class FavSubscriptionEventObserver(
    private val consumeOnRead: Boolean,
    private val owner: LifecycleOwner,
    private val favState: FavSubscriptionObserver
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        //去除非法数据
        (data as? Bundle)?.run {
            // The key is the enum class's simple name, so senders must put the event name under
            // that same key.
            val eventKey = NewsDetailViewModelDelegate.ChangeKind::class.simpleName
            // An unknown name makes enumValueOf throw; runCatching turns that into null, so the
            // event is dropped silently.
            val realEvent = runCatching {
                getString(eventKey)?.let {
                    // Removing the key means a later onChanged with this same Bundle instance
                    // finds no event, so the event is handled only once.
                    if (consumeOnRead) {
                        remove(eventKey)
                    }
                    enumValueOf<NewsDetailViewModelDelegate.ChangeKind>(it)
                }
            }.getOrNull()
            realEvent?.let {
                observeEvent(it, this)
            }
        }
    }

    private fun observeEvent(event: NewsDetailViewModelDelegate.ChangeKind, bundle: Bundle) {
        EventLogger.log(
            event,
            "ViewEventExtension ->observeEvent onReceiveEvent "
        )
        favState.run {
            // A null value counts as not subscribed.
            val beforeSubscribedState = subscribed.value == true
            when (event) {
                NewsDetailViewModelDelegate.ChangeKind.ChangeCollect -> {
                    // A missing flag reads as false, so the event is handled as a removal.
                    val isAdd: Boolean = bundle.getBoolean("b_is_add_subscribe")
                    // An item taken out of the favourites leaves the list.
                    bundle.takeIf {
                        !isAdd
                    }?.run {
                        // Only the first item whose p_article_pk matches is removed; no match
                        // gives -1, and nothing is removed.
                        getString("s_subscribe_key")?.let { pk ->
                            adapter.items
                                .indexOfFirst {
                                    it.getString("p_article_pk") == pk
                                }.takeIf {
                                    it != -1
                                }?.let {
                                    adapter.removeItems(listOf(it))
                                }
                        }
                    }
                    // An add forces true; a removal writes back the earlier value, so a null value
                    // becomes false.
                    subscribed.value = if (isAdd)
                        true
                    else
                        beforeSubscribedState
                }
                else -> Unit
            }
        }
    }
}
