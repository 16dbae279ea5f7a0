/*
 * A ConstraintLayout root that asks to lay out behind the system bars using the layout-stable and
 * layout-fullscreen flags in both constructors. It lets a swipe-back InsetsInterceptor take over
 * inset fitting. Once a non-null interceptor is set, it is registered with InsetsDispatcher and
 * consulted first in fitSystemWindows.
 */
package sylato.support.immersive;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import swipe.back.insets.InsetsInterceptor;

/**
 * 根布局设置沉浸式
 *
 */
public class ImmersiveConstraintLayout extends ConstraintLayout {

    /**
     * 侧滑返回依赖提供
     */
    public InsetsInterceptor swipeBack;

    public ImmersiveConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public ImmersiveConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Passing null clears the interceptor and skips dispatcher registration, so fitSystemWindows
     * falls back to the default behaviour.
     */
    public void setSwipeBackPresent(InsetsInterceptor swipeBack) {
        this.swipeBack = swipeBack;
        if (swipeBack != null) {
            support.swipe.back.InsetsDispatcher.dispatchTo(this, swipeBack);
        }
    }

    /**
     * Passes insets through unchanged, the same as the inherited behaviour.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return super.dispatchApplyWindowInsets(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets);
    }

    @TargetApi(19)
    @Override
    public boolean fitSystemWindows(Rect insets) {
        // When the interceptor reports it has handled the insets, the default fitting is skipped
        // entirely and true is returned.
        if ((swipeBack != null) && swipeBack.interceptInsets(insets, this)) {
            return true;
        }
        return super.fitSystemWindows(insets);
    }
}
