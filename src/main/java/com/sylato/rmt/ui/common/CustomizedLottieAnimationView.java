/*
 * Lottie view that tells one registered listener each time a composition is set, and offers
 * destroy() to drop the composition, the drawable and the listener when the view is done with. The
 * listener is held directly until it is replaced or destroy() clears it.
 */
package com.sylato.rmt.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

/**
 * 可回收 drawable 自定义 LottieAnimationView
 */
public class CustomizedLottieAnimationView extends LottieAnimationView {
    private OnChangeCompositionListener mOnChangeCompositionListener;

    public CustomizedLottieAnimationView(Context context) {
        super(context);
    }

    public CustomizedLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        // The listener runs after super, so it sees the new composition already applied.
        super.setComposition(composition);
        if (null != mOnChangeCompositionListener) {
            mOnChangeCompositionListener.onChangeComposition();
        }
    }

    public void destroy() {
        Drawable drawable = getDrawable();
        // The composition is cleared while the Lottie drawable is still attached, before
        // setImageDrawable(null) removes it.
        if (drawable instanceof LottieDrawable) {
            ((LottieDrawable) drawable).clearComposition();
        }
        setProgress(0F); // 重置进度
        setImageDrawable(null);
        // Drops the listener so later setComposition() calls no longer reach it.
        setOnChangeCompositionListener(null);
    }

    public void setOnChangeCompositionListener(OnChangeCompositionListener onChangeCompositionListener) {
        mOnChangeCompositionListener = onChangeCompositionListener;
    }

    public interface OnChangeCompositionListener {
        void onChangeComposition();
    }
}
