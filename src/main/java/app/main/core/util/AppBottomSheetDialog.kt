/*
 * Builds a bottom sheet from code: a centred message above a horizontal bar of equal-width
 * buttons, each running its action and then dismissing the sheet. Property initialisers run in
 * declaration order, so messageView and buttonBar already exist when init puts them into the
 * content layout.
 */
package app.main.core.util

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with a message and a row of buttons; each button runs its action and then
 * closes the sheet.
 */
class AppBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // 24 dp turned into pixels by the screen density, e.g. 72 px of padding on each side at
        // density 3.0.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private val buttonBar = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(messageView)
            addView(buttonBar)
        })
    }

    fun setContent(msg: CharSequence?) {
        messageView.text = msg
    }

    /**
     * Appends at the current end, so positive buttons keep the order they were added in, left to
     * right.
     */
    fun addPositiveButton(@StringRes textRes: Int, action: () -> Unit) = addButton(textRes, action, buttonBar.childCount)

    /**
     * Inserts at index 0, ahead of every button added so far; two negative buttons end up in the
     * reverse of the order they were added.
     */
    fun addNegativeButton(@StringRes textRes: Int, action: () -> Unit) = addButton(textRes, action, 0)

    private fun addButton(@StringRes textRes: Int, action: () -> Unit, index: Int) {
        val button = Button(context).apply {
            setText(textRes)
            setOnClickListener {
                action()
                dismiss()
            }
        }
        // Zero width with weight 1 shares the bar evenly, so three buttons each take a third of
        // it.
        buttonBar.addView(button, index, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }
}

fun Context.createBottomSheetDialog(): AppBottomSheetDialog = AppBottomSheetDialog(this)
