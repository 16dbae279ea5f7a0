/*
 * Turns bundles posted on the fragment's event channel into banner actions. The event name string
 * is read, optionally removed from the bundle, and parsed into a BannerItemEvent. A banner click
 * then opens the attached content through the fragment's context.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log2.AppUtils
import app.subscription.banner.BannerItemEvent
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper

internal class BannerItemObserver(
    private val consumeOnRead: Boolean,
    private val owner: LifecycleOwner,
    private val fragment: UserSubscriptionFragment
):Observer<Any>{
    override fun onChanged(event: Any) {
        if(event is Bundle){
            // A name that matches no BannerItemEvent constant makes enumValueOf throw; runCatching
            // turns that into null, so such bundles are ignored.
            kotlin.runCatching {
                val bannerEvent = event.getString(BannerItemEvent::class.simpleName)?.let {
                    if (consumeOnRead) {
                        event.remove(BannerItemEvent::class.simpleName)
                    }
                    return@let enumValueOf<BannerItemEvent>(it)
                }
                bannerEvent
            }.getOrNull()?.run {
                AppUtils.log(null,"ViewEventExtension ->observeEvent onReceiveEvent $this", 1)
                // A detached fragment has no context, so the event is dropped.
                val context = fragment.context ?: return@run
               when(this){
                   BannerItemEvent.BannerItemClick ->{
                       // Content opens only while the adapter is not in selection mode
                       if (fragment.adapter?.mode == 0) {
                           // Reached only when the adapter exists and its mode is 0. A bundle
                           // without an open-info parcelable opens nothing.
                           val bannerClicked = event.getParcelable<OpenInfoModel>("p_event_open_info_key")
                        bannerClicked?.run {
                            val content = AppUniversalContentConverter.convert(this)
                            ContentOpenHelper.openContent(context,content)
                        }
                       }
                   }
                   else -> {}
               }
            }
        }
    }
}
