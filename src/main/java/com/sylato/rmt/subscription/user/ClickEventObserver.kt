/*
 * Reacts to click events posted on the fragment's channel. The bundle's ClickEventType name is
 * decoded as in the other observers; then, while the fragment has an activity, an in-content click
 * opens the attached content. A selection click instead refreshes the edit menu's delete control
 * from the adapter's selection count.
 */
package com.sylato.rmt.subscription.user

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log2.AppUtils
import app.subscription.content.ClickEventType
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.utils.ContentOpenHelper

internal class ClickEventObserver(
    private val consumeOnRead: Boolean,
    private val owner: LifecycleOwner,
   private val fragment:UserSubscriptionFragment):Observer<Any>{
    override fun onChanged(event: Any) {
        if(event is Bundle){
            // Names that match no ClickEventType constant throw inside runCatching and become
            // null, which ends the handling.
            kotlin.runCatching {
                val eventType = event.getString(ClickEventType::class.simpleName)?.let {
                    if (consumeOnRead) {
                        event.remove(ClickEventType::class.simpleName)
                    }
                    return@let enumValueOf<ClickEventType>(it)
                }
                eventType
            }.getOrNull()
            ?.run {
                AppUtils.log(null,"ViewEventExtension ->observeEvent onReceiveEvent $this", 1)

                fragment.activity?.let {

                    when (this) {
                        ClickEventType.ClickItemForInContent -> {
                            val info = event.getParcelable<OpenInfoModel>("p_event_open_info_key")
                            info?.run {
                                val content = AppUniversalContentConverter.convert(this)
                                ContentOpenHelper.openContent(it,content)
                            }
                        }
                        ClickEventType.ClickItemForSelect ->{
                            // The -1 default marks a missing position key, which skips the menu
                            // update.
                            event.getInt("i_event_item_position_key", -1)
                                .takeIf { it != -1 }
                                ?.run {
                                    fragment.editSubActionHelper.run {
                                        // True when any item is selected. A null adapter also
                                        // gives true, because null differs from 0, so the button
                                        // stays enabled.
                                        val visibility = fragment.adapter?.selectedItemCount != 0
                                        editMenuHelper?.menuBinding?.let {editMenuBinding->
                                            editMenuBinding.deleteSubBtn.isEnabled = visibility
                                            // Enabled controls are fully opaque and disabled ones
                                            // are drawn at half alpha; for example, zero selected
                                            // items gives 0.5f.
                                            editMenuBinding.iconView.setAlpha(if(visibility) 1f else 0.5f)
                                            editMenuBinding.labelText.setAlpha(if(visibility) 1f else 0.5f)
                                        }
                                    }
                                }

                        }
                        else -> {}
                    }
                }

            }
        }
    }
}
