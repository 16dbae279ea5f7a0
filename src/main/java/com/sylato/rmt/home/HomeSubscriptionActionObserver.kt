/*
 * Turns subscription-change events delivered as Bundles into updates of the delegate's
 * subChangeLiveData. The ChangeKind name is read from the Bundle, and only ChangeSubscribe acts.
 * When an API request is flagged or the current state is already true, the News and Discussions
 * subscription lists are reloaded first, and true is posted only after a reload succeeds.
 * Otherwise false is posted at once.
 */
package com.sylato.rmt.home

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.comment.ui.NewsDetailViewModelDelegate.ChangeKind
import app.home.SubscriptionListsCombiner
import app.home.HomeSubscriptionObserveDelegate
import app.log2.printLog
import app.subscription.content.SubscriptionContentType

public class HomeSubscriptionActionObserver(
    private val removeAfterRead: Boolean,
    private val owner: LifecycleOwner,
    private val delegate: HomeSubscriptionObserveDelegate
) : Observer<Any?> {

    public override fun onChanged(payload: Any?) {
        // Payloads that are not a Bundle are ignored.
        val bundle: Bundle = payload as? Bundle ?: return
        val name = ChangeKind::class
        // The key is the class's simple name. A name matching no ChangeKind makes enumValueOf
        // throw, which is caught and treated as no event.
        val changeKind: ChangeKind? = try {
            val sub: String? = bundle.getString(name.simpleName)
            if (sub == null) {
                null
            } else {
                // Removing the key means a Bundle delivered again to this observer yields no event
                // a second time.
                if (removeAfterRead) {
                    bundle.remove(name.simpleName)
                }
                enumValueOf<ChangeKind>(sub)
            }
        } catch (e: Throwable) {
            null
        }
        if (changeKind != null) {
            printLog(message = "ViewEventExtension ->observeEvent onReceiveEvent $changeKind")
            val subChangeLiveData = delegate.subChangeLiveData
            // A null current state counts as false. With the request flag unset and the state
            // null, postState is false and false is posted at once.
            val subState: Boolean = subChangeLiveData.value ?: false
            when (changeKind) {
                ChangeKind.ChangeSubscribe -> {
                    val postState: Boolean = if (bundle.getBoolean("b_is_need_request_api")) {
                        true
                    } else {
                        subState
                    }
                    // reload both subscription lists before publishing the new state
                    if (postState) {
                        // Both lists are fetched with the flag set to true, and the result is
                        // observed with the owner until the first successful reload.
                        val combined = CombinedLiveData(
                            delegate.subscriptionViewModel.loadSubscriptions(SubscriptionContentType.News, true),
                            delegate.subscriptionViewModel.loadSubscriptions(SubscriptionContentType.Discussions, true),
                            SubscriptionListsCombiner
                        )
                        // The owner bounds the wait, so no result is posted after the owner is
                        // destroyed.
                        combined.observe(owner, object : Observer<Boolean> {
                            override fun onChanged(reloaded: Boolean) {
                                if (reloaded) {
                                    // The observer detaches itself on the first true value, so the
                                    // state is posted once per event.
                                    combined.removeObserver(this)
                                    subChangeLiveData.postValue(postState)
                                }
                            }
                        })
                    } else {
                        // This branch is reached only when postState is false.
                        subChangeLiveData.postValue(postState)
                    }
                }
                else -> return
            }
        }
    }
}
