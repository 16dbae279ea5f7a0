/*
 * Drives the timer bar's progress from a running ValueAnimator.
 */
package app.interest;

import android.animation.ValueAnimator;

import com.sylato.rmt.interest.VLiveTimerBar;

public final class TimerBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final VLiveTimerBar timerBar;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        VLiveTimerBar vLiveTimerBar = this.timerBar;
        // The animated value is cast to Float, so the animator must produce floats; each frame
        // overwrites progress.
        vLiveTimerBar.progress = (Float) valueAnimator.getAnimatedValue();
        // Only dirtyRect is marked for redraw, not the whole view.
        vLiveTimerBar.invalidate(vLiveTimerBar.dirtyRect);
    }

    public TimerBarAnimatorListener(VLiveTimerBar vLiveTimerBar) {
        super();
        this.timerBar = vLiveTimerBar;
    }
}
