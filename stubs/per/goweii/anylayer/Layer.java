// Stand-in for AnyLayer (per.goweii.anylayer), which no registry serves: a view shown over an
// activity's content, with only the members the app uses.
package per.goweii.anylayer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Layer {

    public interface OnClickListener {
        void onClick(Layer layer, View view);
    }

    private final Activity activity;
    private final View content;
    private boolean shown;

    public Layer(Activity activity, View content) {
        this.activity = activity;
        this.content = content;
    }

    /** Clicks on the content reach the listener with this layer. */
    public Layer setOnClickListener(final OnClickListener listener) {
        content.setOnClickListener(v -> listener.onClick(Layer.this, v));
        return this;
    }

    /** Adds the content at the top of the activity's window. */
    public void show() {
        if (shown) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(content, params);
        shown = true;
    }

    public void dismiss() {
        if (!shown) return;
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) parent.removeView(content);
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }
}
