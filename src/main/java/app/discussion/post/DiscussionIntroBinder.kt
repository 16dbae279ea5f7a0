/*
 * Fills the discussion intro header from a Bundle. A parcelled intro model supplies the logo,
 * title and description, and a stored flag hides the subscribe button.
 */
@file:JvmName("DiscussionIntroBinder")

package app.discussion.post

import android.os.Bundle
import android.view.View
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.ItemDiscussionIntroInfoBinding
import com.sylato.rmt.repository.DiscussionIntroInfoModel
import app.extension.view.core.bundle.BundleUtils.with

fun ItemDiscussionIntroInfoBinding.bindIntroInfo(params: Bundle) {
        // The key matches the one the tab loader writes. If the model is null, the header views
        // keep their current contents.
        val model = params.getParcelable<DiscussionIntroInfoModel>("p_intro_info_model")
        model?.run {
            pic?.also {
                logoImage.run {
                    with(context)
                        .load(pic)
                        .roundCorners(context.resources.getDimensionPixelOffset(R.dimen.discussion_logo_radius))
                        .into(this)
                }
            }
            titleText.text = title
            introductionText.text = desc
        }

        // The click listener receives the whole Bundle.
        subscribeText.setOnClickListener(IntroSubClickListener(params))
        subscribeText.visibility = run {
            val isSubscribed = params.getBoolean("b_has_subscribed_btn_key")
            // A missing key reads as false, so the button shows.
            if (isSubscribed) View.GONE else View.VISIBLE
        }
}
