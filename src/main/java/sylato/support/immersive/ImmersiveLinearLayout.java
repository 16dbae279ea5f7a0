/*
 * A vertical LinearLayout root that asks to lay out behind the system bars and supports an
 * optional swipe-back InsetsInterceptor. Unlike the other immersive roots, an intercepted fit
 * still runs the default handling, but with the top, left and right insets zeroed first.
 */
package sylato.support.immersive;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import swipe.back.insets.InsetsInterceptor;

/**
 * 根布局设置沉浸式
 *
 */
public class ImmersiveLinearLayout extends LinearLayout {

    /**
     * 侧滑返回依赖提供
     */
    public InsetsInterceptor swipeBack;

    public ImmersiveLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is forced to vertical, overriding any orientation set in XML.
        setOrientation(LinearLayout.VERTICAL);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public ImmersiveLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Null clears the interceptor and skips registration with InsetsDispatcher.
     */
    public void setSwipeBackPresent(InsetsInterceptor swipeBack) {
        this.swipeBack = swipeBack;
        if (swipeBack != null) {
            support.swipe.back.InsetsDispatcher.dispatchTo(this, swipeBack);
        }
    }

    @TargetApi(19)
    @Override
    public boolean fitSystemWindows(Rect insets) {
        if ((swipeBack != null) && swipeBack.interceptInsets(insets, this)) {
            // After the interceptor accepts the insets, only the bottom inset is left for the
            // inherited fitting. The caller's Rect is changed in place.
            insets.top = 0;
            insets.left = 0;
            insets.right = 0;
            return super.fitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }
}
