/*
 * Inflater factory that swaps every plain TextView tag for AppBaseTextView and leaves all other
 * tags to the AppCompat delegate.
 */
package app.runtime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.sylato.rmt.ui.common.AppBaseTextView

class TextViewInflaterFactory(private val delegate: AppCompatDelegate) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Only the exact name matches, so fully qualified or subclass tags go to the delegate.
        return if (name == "TextView") {
            AppBaseTextView(context, attrs)
        } else {
            delegate.createView(parent, name, context, attrs)
        }
    }

    /**
     * The older three-argument entry point forwards here with no parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null, name, context, attrs)
    }
}
