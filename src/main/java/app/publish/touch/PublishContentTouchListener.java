/*
 * Stops the parent view from intercepting touches while the publish content view is being touched,
 * and lets it intercept again when the finger lifts.
 */
package app.publish.touch;

import android.view.MotionEvent;
import android.view.View;

import com.szpmc.rmt.R;

public final class PublishContentTouchListener implements View.OnTouchListener {

    public static final PublishContentTouchListener instance = new PublishContentTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v != null) {
            Integer viewId = v.getId();
            // Touches on any other view, or a null view, pass through with no change to
            // interception.
            if (viewId != null && viewId.intValue() == R.id.publishpostContent) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // Masking with 255 keeps only the action code and drops the pointer index; code 1
                // is MotionEvent.ACTION_UP.
                Integer action = event == null ? null : (event.getAction() & 255);
                if (action != null && action.intValue() == 1) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
