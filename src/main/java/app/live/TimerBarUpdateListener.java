/*
 * Animator update listener that copies each animated value into the timer bar's progress and
 * redraws only the bar's dirty rectangle.
 */
package app.live;

import android.animation.ValueAnimator;

import com.sylato.rmt.interest.VLiveTimerBar;

/**
 * 随动画进度刷新计时条
 */
public final class TimerBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VLiveTimerBar bar;

    public TimerBarUpdateListener(VLiveTimerBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        VLiveTimerBar bar = this.bar;
        // The cast requires a float-valued animator; any other value type throws
        // ClassCastException here.
        bar.progress = (Float) animation.getAnimatedValue();
        bar.invalidate(bar.dirtyRect);
    }
}
