/*
 * A FrameLayout root that asks to lay out behind the system bars using the layout-stable and
 * layout-fullscreen flags. It hands inset fitting to an optional swipe-back InsetsInterceptor,
 * which is registered with InsetsDispatcher when set. The interceptor is asked first in
 * fitSystemWindows and can stop the default fitting.
 */
package sylato.support.immersive;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import swipe.back.insets.InsetsInterceptor;

/**
 * 根布局设置沉浸式
 *
 */
public class ImmersiveFrameLayout extends FrameLayout {

    /**
     * 侧滑返回依赖提供
     */
    public InsetsInterceptor swipeBack;

    public ImmersiveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public ImmersiveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * A null value clears the interceptor without registering anything, so the default inset
     * handling applies again.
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
        // When the interceptor returns true, the inherited fitting is not run, so no inset padding
        // is applied here.
        if ((swipeBack != null) && swipeBack.interceptInsets(insets, this)) {
            return true;
        }
        return super.fitSystemWindows(insets);
    }

}
