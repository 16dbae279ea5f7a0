/*
 * Builds the number-and-title tabs of a personal intro view: each ActInfoItem creates two styled
 * TextViews and a ConstraintLayout Layer that groups them, so one click target covers both.
 * Callers attach an item's views to a parent, bind a model to fill the texts and set the click
 * listener, and release the views to remove them again. items holds these items.
 */
package app.personal.actinfo

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Layer

import com.szpmc.rmt.R
import com.sylato.rmt.repository.PersonalAuthorInfoTabModel
import com.sylato.rmt.ui.common.AppBaseTextView
import com.sylato.rmt.utils.NumberFormatHelper
import com.sylato.rmt.utils.SYLATOFontManager

import java.util.ArrayList

class ActInfoList {

    @JvmField val items = ArrayList<ActInfoItem>()

    class ActInfoItem(
        context: Context,
        val numTv: TextView = AppBaseTextView(context),
        val textTv: TextView = AppBaseTextView(context),
        val group: Layer = Layer(context),
        val onClickListener: (model: PersonalAuthorInfoTabModel) -> Unit
    ) {

        @JvmField var model: PersonalAuthorInfoTabModel? = null

        var container: ViewGroup? = null

        // IDs are generated before the Layer is set up because referencedIds must name the two
        // TextViews' IDs.
        init {
            numTv.apply {
                id = View.generateViewId()
                setTextColor(this.context.resources.getColor(R.color.discussion_title_text_color))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this.context.resources.getDimension(R.dimen.personal_act_title_text_size)
                )
                typeface = SYLATOFontManager.getInstance(this.context).boldFont
            }
            textTv.apply {
                id = View.generateViewId()
                setTextColor(this.context.resources.getColor(R.color.discussion_sub_title_text_color))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this.context.resources.getDimension(R.dimen.personal_act_sub_title_text_size)
                )
            }
            group.apply {
                id = View.generateViewId()
                // A Layer groups only views that share its ConstraintLayout parent, so attach adds
                // all three views to the same container.
                referencedIds = intArrayOf(textTv.id, numTv.id)
            }
        }

        fun bind(model: PersonalAuthorInfoTabModel) {
            this.model = model
            // Binding again replaces the texts and the click listener, so one item can be reused
            // for another model.
            numTv.text = NumberFormatHelper.formatNumStr(model.count)
            textTv.text = model.title
            group.setOnClickListener(AuthorModelClickListener(this, model))
        }

        /** Adds the tab's views to [parent] (the intro's ConstraintLayout). */
        fun attach(parent: ViewGroup) {
            parent.addView(numTv)
            parent.addView(textTv)
            parent.addView(group)
            container = parent
        }

        /** Takes the tab's views out of the container they were attached to. */
        fun releaseViews() {
            // Without an earlier attach, container is null and nothing is removed; a second call
            // likewise does nothing.
            container?.run {
                removeView(numTv)
                removeView(textTv)
                removeView(group)
            }
            container = null
        }
    }
}
