/*
 * Collects the push manager's shared event flow for as long as the calling scope lives and turns
 * each qualifying arrival into a banner layer built in code. The presenter's event holder keeps
 * the current layer, so each new banner first dismisses the previous one.
 */
package app.log

import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.sylato.rmt.push.InAppMsgPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import per.goweii.anylayer.Layer

/**
 * Shows each push message that arrives while the presenter's activity is resumed as a banner at
 * the top of it for a few seconds; a tap on the banner reports the click.
 */
class InAppMsgCollector(private val presenter: InAppMsgPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes, so invoke suspends until the scope running it
        // is cancelled.
        PushManager2.getInstance().events.collect { (event, params) ->
            val activity = presenter.activity
            // Clicks, and arrivals while paused or without an activity, are dropped, not queued
            // for later.
            if (event != PushEvent.ARRIVED || !presenter.resumed || activity == null) return@collect
            // 16 dp in pixels: at density 3 this is 48 px, so the top padding is 96 px.
            val padding = (16 * activity.resources.displayMetrics.density).toInt()
            val content = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                setPadding(padding, padding * 2, padding, padding)
                addView(TextView(activity).apply {
                    text = params.getString("s_title_text_key")
                    setTextColor(Color.BLACK)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                })
                addView(TextView(activity).apply {
                    text = params.getString("s_content_text_key")
                    setTextColor(Color.DKGRAY)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                })
            }
            presenter.eventHolder.layer?.dismiss()
            val layer = Layer(activity, content)
            val clickListener = ClickParamsListener(params)
            layer.setOnClickListener { l, v ->
                clickListener.onClick(l, v)
                l.dismiss()
            }
            layer.show()
            presenter.eventHolder.layer = layer
            // The five-second timer runs in the caller's scope, so cancelling that scope also
            // cancels pending dismissals.
            scope.launch {
                delay(5000L)
                layer.dismiss()
            }
        }
    }
}
