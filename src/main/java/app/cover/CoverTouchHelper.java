/*
 * Turns ValueAnimator frames into cover positions for the CoverController. Each frame stores the
 * animated float and dispatchPosition forwards it when it moved at least 2 pixels; when the
 * animation ends or is cancelled, finishAnimation reports the final position as still, and as
 * opening first when the state was EXPAND, then returns to idle. The listener must be a
 * CoverController, since every dispatch casts it.
 */
package app.cover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.sylato.rmt.RmtApplication;

import app.log2.AppUtils;

/**
 * 封面界面触摸滑动实现方法
 */
public class CoverTouchHelper implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
  // Configuration
  public final int mMaxOffsetY;
  /**
   * The system's scaled minimum fling velocity, multiplied once more by the screen density.
   */
  public final int minFlingVelocity;
  public float positionY = 0;

  public TouchCallback listener;

  // Event data
  public VelocityTracker velocityTracker;
  public float lastRawY = 0f;

  // Animation state
  private static final int STATE_IDLE = 0;
  private static final int STATE_EXPAND = 1;
  private static final int STATE_RETRACT = 2;
  /**
   * finishAnimation acts only in STATE_EXPAND or STATE_RETRACT and then resets to idle.
   */
  public int state = STATE_IDLE;

  public ValueAnimator animator = null;
  public float appliedY = 0f;
  public boolean intercepting = false;

  public interface TouchCallback {

  }

  public CoverTouchHelper(TouchCallback listener, int maxOffsetY) {
    this.mMaxOffsetY = maxOffsetY;
    this.listener = listener;

    // Configuration comes from the application instance, so it must exist before a helper is
    // built.
    Context context = RmtApplication.getInstance();
    ViewConfiguration config = ViewConfiguration.get(context);
    float density = context.getResources().getDisplayMetrics().density;
    minFlingVelocity = (int) (config.getScaledMinimumFlingVelocity() * density);
    AppUtils.log("CoverTouchHelper maxOffsetY: " + maxOffsetY);
  }

  public final boolean dispatchPosition() {
    // appliedY is the last position sent; moves under 2 pixels are dropped, e.g. appliedY 100 with
    // positionY 101.5 sends nothing, 102 sends 102. appliedY updates even with no listener, but
    // true is returned only when a call was made.
    if (appliedY != positionY && Math.abs(appliedY - positionY) >= 2) {
      appliedY = positionY;
      if (listener != null) {
        ((CoverController) listener).updatePosition(appliedY, true, false);
        return true;
      }
    }
    return false;
  }

  /**
   * EXPAND falls through on purpose: it first reports opening, then runs the same reset to idle as
   * RETRACT. intercepting is cleared in every state.
   */
  public final void finishAnimation() {
    switch (state) {
      case STATE_EXPAND:
        // 恢复封面界面
        if (listener != null) {
          ((CoverController) listener).updatePosition(positionY, false, true);
        }
        // fall through
      case STATE_RETRACT:
        state = STATE_IDLE;
        if (listener != null) {
          ((CoverController) listener).updatePosition(positionY, false, false);
        }
        break;
      default:
        break;
    }
    intercepting = false;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    AppUtils.log("onAnimationStart mState: " + state + " mPositionY: " + positionY);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    finishAnimation();
    AppUtils.log("onAnimationEnd mState: " + state + " mPositionY: " + positionY);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    AppUtils.log("onAnimationCancel mState: " + state + " mPositionY: " + positionY);
    // Android also calls onAnimationEnd after onAnimationCancel, so finishAnimation can run twice;
    // the second run finds the state idle and only clears intercepting.
    finishAnimation();
  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }

  /**
   * Only Float values are used, so the animator must produce floats.
   */
  @Override public void onAnimationUpdate(ValueAnimator animation) {
    if (animation == null) {
      return;
    }
    Object value = animation.getAnimatedValue();
    if (value instanceof Float) {
      positionY = (Float) value;
      dispatchPosition();
    }
  }
}
