/*
 * Animates one emoji image upward across its parent for 8 seconds. It flies from a random X on the
 * bottom edge (Y = contentHeight) to a random X on the top edge (Y = 0), along points produced by
 * a BezierEvaluator. One ValueAnimator is built on the first animateEmoji call and reused, with
 * fresh random endpoints each time. Each frame moves the view and sets its scale, and its alpha in
 * the upper half. When the flight ends, the view clears its image and adds itself to the recycle
 * list of the LiveEmojiContentView set as its listener, so it can be reused for the next emoji.
 */
package com.sylato.rmt.live.emoji;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.live.vertical.anim.BezierEvaluator;

import com.szpmc.rmt.R;

import java.security.SecureRandom;
import java.util.Random;

@SuppressLint("AppCompatCustomView")
public class LiveEmojiAnimotionView extends ImageView {

    /**
     * Built once, on the first animateEmoji call, from the content size at that moment; later
     * setContentWidth or setContentHeight calls do not reach it.
     */
    public BezierEvaluator evaluator;
    public ValueAnimator animator;
    public int contentHeight;
    public int startSize;
    /**
     * startPoint and endPoint are created once and then mutated, so every run of the animator
     * reads the same two PointF instances.
     */
    public PointF startPoint;
    public PointF endPoint;
    public Random random;
    public int contentWidth;
    public AnimationListener listener;
    public boolean finished;

    public final void init() {
        // startSize sets the square size of the view and the side margins used for the random X
        // range.
        startSize = getResources().getDimensionPixelOffset(
                R.dimen.live_emoji_animation_start_size);
        random = new SecureRandom();
        setScaleType(ScaleType.CENTER_CROP);
        // The params are FrameLayout.LayoutParams because the view is added to a FrameLayout
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(startSize, startSize);
        setLayoutParams(params);
    }

    /**
     * 随机生成终点
     */
    private PointF getRandomEndPoint() {
        // The end X is kept at least 2 * startSize from both sides; when the range is zero or
        // negative, nextInt(1) pins it to exactly 2 * startSize. For example, contentWidth 1000
        // and startSize 50 give X in 100..899.
        int max = contentWidth - 4 * startSize;
        int random1 = random.nextInt(max <= 0 ? 1 : max);
        int end = random1 + 2 * startSize;
        // Only the first call allocates; later calls overwrite the same object in place.
        if (endPoint == null) {
            endPoint = new PointF(end, 0);
        }
        endPoint.set(end, 0);
        return endPoint;
    }

    /**
     * 随机生成起点
     */
    private PointF getRandomStartPoint() {
        // Uses the same X range as the end point; Y is contentHeight, so each flight starts on the
        // bottom edge.
        int max = contentWidth - 4 * startSize;
        int random1 = random.nextInt(max <= 0 ? 1 : max);
        int start = 2 * startSize + random1;
        if (startPoint == null) {
            startPoint = new PointF(start, contentHeight);
        }
        startPoint.set(start, contentHeight);
        return startPoint;
    }

    public LiveEmojiAnimotionView(Context context) {
        super(context);
        init();
    }

    public LiveEmojiAnimotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void animateEmoji() {

        // Clears the offset left from the previous flight when a recycled view is started again.
        setTranslationX(0);
        setTranslationY(0);

        if (evaluator == null) {
            evaluator = new BezierEvaluator(contentWidth, contentHeight, 2 * startSize, 0);
        }
        if (animator == null) {
            // On the first call, random points are drawn here and drawn again at the
            // setObjectValues call below; both draws fill the same PointF objects, so only the
            // second draw counts.
            animator = ValueAnimator.ofObject(evaluator, getRandomStartPoint(),
                    getRandomEndPoint());
            animator.setDuration(8000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                       @Override
                       public void onAnimationUpdate(ValueAnimator animation) {
                           PointF pointF = (PointF) animation.getAnimatedValue();
                           setTranslationX(pointF.x);
                           setTranslationY(pointF.y);

                           float scaleFactor;
                           float pointFy = pointF.y;
                           // Upper half: alpha = 2y/h fades to 0 at the top edge, and scale = 1 +
                           // 2y/h. With h 1000 and y 250, alpha is 0.5 and scale is 1.5.
                           if (pointFy < contentHeight / 2.0f) {
                               float alphaValue = pointF.y * 2 / contentHeight;
                               setAlpha(alphaValue);

                               scaleFactor = 1 + pointF.y * 2 / contentHeight;
                           } else {
                               // Lower half: the two steps reduce to scale = 3 - 2y/h, and alpha
                               // is left unchanged. With h 1000: y 1000 gives 1, y 750 gives 1.5,
                               // and y 500 gives 2, so the scale peaks at 2 on the midline.
                               scaleFactor = 1 - (pointFy * 2 - contentHeight) / contentHeight;
                               scaleFactor = 1 + scaleFactor;

                           }
                           setScaleX(scaleFactor);
                           setScaleY(scaleFactor);


                       }
                   });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // setImageAlpha sets the drawable's alpha, which is separate from the view
                    // alpha that setAlpha changes during the flight.
                    finished = false;
                    setScaleX(1);
                    setScaleY(1);
                    setImageAlpha(255);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view stays a child of its container; it is only emptied and queued for
                    // reuse.
                    finished = true;
                    if (listener != null) {
                        // 结束后交回内容 View 回收复用
                        LiveEmojiContentView contentView = (LiveEmojiContentView) listener;
                        if (contentView.recycledViews != null) {
                            setImageDrawable(null);
                            contentView.recycledViews.add(LiveEmojiAnimotionView.this);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }

        // Each call gives the shared animator new random endpoints before starting it.
        animator.setObjectValues(getRandomStartPoint(), getRandomEndPoint());
        animator.start();

    }

    /**
     * contentWidth and contentHeight must be set before the first animateEmoji call, because both
     * the evaluator and the random points read them.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; it is used only as the listener type, which onAnimationEnd casts to
     * LiveEmojiContentView.
     */
    public interface AnimationListener {
    }
}
