/*
 * Lays out and shows or hides the cover-ad children: logo, skip button, mute button, separator,
 * source tip, video player, GIF player and container. All of this goes through one shared
 * ConstraintSet that each apply method edits and then applies to this layout. The setters validate
 * their input, store a field and rerun only the affected pass; showRmtCover reruns all three
 * passes before switching on the container. Touch events first go to a CoverTouchHelper, which
 * tracks an upward drag offset. On release it either animates the cover up to its maximum offset
 * or bounces it back, and it reports repeated bounce-backs to the controller.
 */
package com.sylato.rmt.cover;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.cover.BounceInterpolator;
import app.cover.CoverCallback;
import app.cover.CoverController;
import app.cover.CoverTouchHelper;
import app.log2.AppUtils;

import com.szpmc.rmt.R;

import app.main.core.util.StatusBarUtils;

import static androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED;
import static androidx.constraintlayout.widget.ConstraintSet.LEFT;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.RIGHT;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

/**
 * <p>
 * title rmt中拉起的广告资源布局
 *
 */
public final class CoverResourcesLayout extends ConstraintLayout {
    private static final String TAG = "CoverResourcesLayout";
    /**
     * Edits accumulate across calls, so each apply method sets only the attributes it owns and
     * relies on the other passes for the rest.
     */
    @NonNull
    public final ConstraintSet constraintSet = new ConstraintSet();

    /**
     * -1 means no type has been chosen; setResourcesLayout logs an error for it and changes
     * nothing.
     */
    public int resourcesType = -1;
    /**
     * When null, dispatchTouchEvent skips all swipe handling and passes events straight to the
     * children.
     */
    public CoverTouchHelper touchHelper;
    /**
     * Holds 0 or one of the four corner combinations accepted by isValidGravity; 0 hides the skip
     * button.
     */
    public int skipAndTipGravity = Gravity.TOP | Gravity.END;
    public int muteBtnVisibility = View.GONE;
    /**
     * 0 hides the logo; any other accepted corner shows it in that corner.
     */
    public int logoGravity = 0;
    public int preloadedTipVisibility = View.GONE;
    public boolean inflated = false;

    public CoverResourcesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverResourcesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The three layout passes run first, so the container and bottom-logo settings written
     * afterwards are the final edits applied. dimensionRatio uses ConstraintLayout's ratio string
     * format, for example "16:9".
     */
    public void showRmtCover(int resType, @NonNull String dimensionRatio, boolean squareLogo) {
        resourcesType = resType;
        applyLogoLayout();
        applySkipAndTipLayout();
        applyVisibility();
        // ensureChildVisibility
        constraintSet.setVisibility(R.id.coverVideoPlayer, View.GONE);
        constraintSet.setVisibility(R.id.coverVideoShutter, View.GONE);
        constraintSet.setVisibility(R.id.coverVideoMuteBtn, View.GONE);
        constraintSet.setVisibility(R.id.coverGifPlayer, View.GONE);
        constraintSet.setVisibility(R.id.rmtCoverContainer, View.VISIBLE);
        constraintSet.setDimensionRatio(R.id.rmtCoverContainer, dimensionRatio);
        // squareLogo alone decides whether the bottom logo appears.
        constraintSet.setVisibility(R.id.rmtCoverBottomLogo, squareLogo ? View.VISIBLE : View.GONE);
        constraintSet.applyTo(this);
    }

    /**
     * Runs the same three passes, then switches the video, GIF and container views by
     * resourcesType. Types 1 and 4 are logged as unsupported and type 5 only logs, so for those
     * types the earlier visibilities stay in place.
     */
    private void setResourcesLayout(boolean showAdLogo) {
        applyLogoLayout();
        applySkipAndTipLayout();
        applyVisibility();
        switch (resourcesType) {
            case -1:
                Log.e(TAG, "isn't set resources type!!!");
                break;
            case 0:
            case 2:
                AppUtils.log("ensureChildVisibilityForGdt ---> ");
                // ensureChildVisibility
                constraintSet.setVisibility(R.id.coverVideoPlayer, View.GONE);
                constraintSet.setVisibility(R.id.coverVideoShutter, View.GONE);
                constraintSet.setVisibility(R.id.coverVideoMuteBtn, View.GONE);
                constraintSet.setVisibility(R.id.coverGifPlayer, View.GONE);
                constraintSet.setVisibility(R.id.rmtCoverContainer, View.VISIBLE);
                constraintSet.setVisibility(R.id.rmtCoverBottomLogo, View.VISIBLE);
                constraintSet.applyTo(this);
                break;
            case 1:
            case 4:
                Log.e(TAG, "isn't support resources type!!! ---> " + resourcesType);
                break;

            case 3://视频
                AppUtils.log("ensureChildVisibilityForVideo------->");
                // ensureChildVisibility
                constraintSet.setVisibility(R.id.coverVideoPlayer, View.VISIBLE);
                constraintSet.setVisibility(R.id.coverVideoShutter, View.VISIBLE);
                // This runs after applyVisibility, so for type 3 the mute button is shown whatever
                // muteBtnVisibility holds.
                constraintSet.setVisibility(R.id.coverVideoMuteBtn, View.VISIBLE);
                // The GIF player is shown only when showAdLogo is true.
                constraintSet.setVisibility(R.id.coverGifPlayer, showAdLogo ? View.VISIBLE : View.GONE);
                constraintSet.setVisibility(R.id.rmtCoverContainer, View.GONE);
                constraintSet.setVisibility(R.id.rmtCoverBottomLogo, View.GONE);
                constraintSet.applyTo(this);
                break;
            case 5:  // dsp
                AppUtils.log("setResourcesLayout dsp ---> ");
                break;

            default:
                break;
        }
    }


    /**
     * 由 touchHelper 处理上滑手势，拦截时直接消费事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipe handling runs before the children see the event. The method returns true without
        // calling super only after the helper has marked the gesture as intercepted.
        CoverTouchHelper helper = this.touchHelper;
        if (helper != null) {
            boolean intercepting;
            // State 1 is the committed upward exit; once the helper is in it, touches bypass
            // tracking and are never intercepted here.
            if (helper.state != 1 && ev != null) {
                float rawY = ev.getRawY();
                // The tracker is recycled at the end of every gesture, so it is obtained again
                // lazily on the next event.
                if (helper.velocityTracker == null) {
                    helper.velocityTracker = VelocityTracker.obtain();
                }
                helper.velocityTracker.addMovement(ev);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Cancelling a running exit or bounce animation on ACTION_DOWN lets the
                        // new drag continue from the current positionY.
                        ValueAnimator animator = helper.animator;
                        if (animator != null) {
                            animator.cancel();
                        }
                        helper.lastRawY = rawY;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // The offset adds the raw-Y change since the last event; for example,
                        // positionY -30, lastRawY 500 and rawY 480 give -50. A result above 0 is
                        // dropped, but lastRawY still advances, so a later upward move is measured
                        // from this point.
                        float positionY = helper.positionY + (rawY - helper.lastRawY);
                        // 只允许向上偏移
                        if (positionY <= 0.0F) {
                            helper.positionY = positionY;
                        }
                        helper.lastRawY = rawY;
                        // Once dispatchPosition reports true the intercepting flag is set, and
                        // this method never clears it.
                        if (helper.dispatchPosition()) {
                            helper.intercepting = true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        VelocityTracker velocityTracker = helper.velocityTracker;
                        // Units of 1000 give pixels per second, and a negative Y velocity means an
                        // upward fling.
                        velocityTracker.computeCurrentVelocity(1000);
                        float yVelocity = velocityTracker.getYVelocity();
                        AppUtils.log("$$$$$$$$$$$$$--> yVelocity: " + yVelocity + " minFlingVelocity: " + helper.minFlingVelocity
                                + " mPositionY: " + helper.positionY + " -mMaxOffsetY / 5: " + -helper.mMaxOffsetY / 5);
                        // An upward fling faster than minFlingVelocity commits the exit; otherwise
                        // the drag distance decides. With mMaxOffsetY 1000 the threshold is -200,
                        // so positionY -150 bounces back (state 2) and -300 exits (state 1).
                        if (yVelocity < -helper.minFlingVelocity) {
                            helper.state = 1;
                        } else if (helper.positionY >= -helper.mMaxOffsetY / 5.0F) {
                            helper.state = 2;
                        } else {
                            helper.state = 1;
                        }
                        // The animator is built once with bounce defaults and then reused; the
                        // branch below rewrites its range, duration and interpolator on every
                        // release.
                        if (helper.animator == null) {
                            helper.animator = ValueAnimator.ofFloat(helper.positionY, 0.0F).setDuration(1000L);
                            helper.animator.setInterpolator(new BounceInterpolator());
                            helper.animator.addUpdateListener(helper);
                            helper.animator.addListener(helper);
                        }
                        int state = helper.state;
                        if (state == 1) {
                            // The exit animates from the current offset to -mMaxOffsetY in 350 ms,
                            // while a bounce-back returns to 0 over 1000 ms.
                            helper.animator.setFloatValues(helper.positionY, -helper.mMaxOffsetY);
                            helper.animator.setDuration(350L);
                            helper.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        } else if (state == 2) {
                            helper.animator.setFloatValues(helper.positionY, 0.0F);
                            helper.animator.setDuration(1000L);
                            helper.animator.setInterpolator(new BounceInterpolator());
                        }
                        AppUtils.log("startAnimation mState: " + helper.state);
                        helper.animator.start();
                        // Only bounce-backs of intercepted gestures count toward the repeat
                        // notice. The listener must be a CoverController, or the cast throws.
                        if (helper.state != 1) {
                            CoverTouchHelper.TouchCallback callback = helper.listener;
                            if (callback != null && helper.intercepting) {
                                CoverController controller = (CoverController) callback;
                                // 连续回弹 3 次后通知
                                if (++controller.bounceBackCount >= 3) {
                                    controller.bounceBackCount = 0;
                                    CoverCallback coverCallback = controller.callback;
                                    if (coverCallback != null) {
                                        coverCallback.onBounceBackRepeated();
                                    }
                                }
                            }
                        }
                        // Setting the field to null after recycling makes the next gesture obtain
                        // a fresh tracker.
                        VelocityTracker tracker = helper.velocityTracker;
                        if (tracker != null) {
                            tracker.clear();
                            helper.velocityTracker.recycle();
                            helper.velocityTracker = null;
                        }
                        break;
                    }
                    default:
                        break;
                }
                intercepting = helper.intercepting;
            } else {
                intercepting = false;
            }
            // Returning true without calling super keeps the event away from the children while
            // the helper is intercepting.
            if (intercepting) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logo position comes from biases: horizontal 0 is the left edge and 1 the right, and vertical
     * 0 is the top and 1 the bottom. BOTTOM|START gives (0, 1), and TOP|END keeps the defaults (1,
     * 0). 0 and any unmatched value fall to (0, 0), though 0 also hides the logo.
     */
    public final void applyLogoLayout() {
        float horizontalBias = 1;
        float verticalBias = 0;
        switch (logoGravity) {
            case Gravity.BOTTOM | Gravity.START:
                horizontalBias = 0;
                verticalBias = 1;
                break;
            case Gravity.BOTTOM | Gravity.END:
                verticalBias = 1;
                break;
            case Gravity.TOP | Gravity.END:
                break;
            case Gravity.TOP | Gravity.START:
            default:
                horizontalBias = 0;
                break;
        }

        if (logoGravity == 0) {
            constraintSet.setVisibility(R.id.coverVideoLogo, View.GONE);
        } else {
            constraintSet.setVisibility(R.id.coverVideoLogo, View.VISIBLE);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            int marginTop = getResources().getDimensionPixelSize(R.dimen.cover_button_content_margin_top);
            // Adding the status bar height keeps the logo below the status bar.
            constraintSet.setMargin(R.id.coverVideoLogo, TOP, marginTop + statusBarHeight);
        }
        constraintSet.setHorizontalBias(R.id.coverVideoLogo, horizontalBias);
        constraintSet.setVerticalBias(R.id.coverVideoLogo, verticalBias);
        constraintSet.applyTo(this);
    }

    /**
     * Start corners build the mute-headed chain with the skip button on the left. End corners, and
     * also 0, build the tip-headed chain with the skip button on the right.
     */
    public final void applySkipAndTipLayout() {
        int end = getResources().getDimensionPixelOffset(R.dimen.cover_button_content_margin_right);
        int space = getResources().getDimensionPixelOffset(R.dimen.cover_button_content_space);
        int gone_left = 0;
        int gone_right = 0;
        float horizontalBias = 1;
        float verticalBias = 0;
        switch (skipAndTipGravity) {
            case Gravity.TOP | Gravity.START:
                applyMuteChainLayout();
                horizontalBias = 0;
                verticalBias = 0;
                break;
            case Gravity.BOTTOM | Gravity.START:
                applyMuteChainLayout();
                horizontalBias = 0;
                verticalBias = 1;
                break;
            case Gravity.BOTTOM | Gravity.END:
                applySourceChainLayout();
                verticalBias = 1;
                // For end corners the margins move to the other side. With a right-margin
                // dimension of 16 px and a space of 8 px, the skip button gets left margin 0 and
                // right gone margin 16, and the mute button gets left 0 and right 8.
                gone_left = end;
                end = 0;
                gone_right = space;
                space = 0;
                break;
            case Gravity.TOP | Gravity.END:
            default:
                applySourceChainLayout();
                gone_left = end;
                end = 0;
                gone_right = space;
                space = 0;
                break;

        }
        constraintSet.setMargin(R.id.coverVideoSkipBtn, LEFT, end);
        // A gone margin only takes effect when the view that this side is connected to is GONE.
        constraintSet.setGoneMargin(R.id.coverVideoSkipBtn, RIGHT, gone_left);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        int marginTop = getResources().getDimensionPixelSize(R.dimen.cover_button_content_margin_top);
        // As with the logo, the top margin includes the status bar height.
        constraintSet.setMargin(R.id.coverVideoSkipBtn, TOP, marginTop + statusBarHeight);
        constraintSet.setMargin(R.id.coverVideoMuteBtn, LEFT, space);
        constraintSet.setMargin(R.id.coverVideoMuteBtn, RIGHT, gone_right);
        constraintSet.setHorizontalBias(R.id.coverVideoSkipBtn, horizontalBias);
        constraintSet.setVerticalBias(R.id.coverVideoSkipBtn, verticalBias);
        constraintSet.applyTo(this);
    }

    public final void applyVisibility() {
        // Gravity 0 hides the skip button, and every accepted corner shows it.
        int skipBtnVisibility = (skipAndTipGravity == 0 ? View.GONE : View.VISIBLE);
        constraintSet.setVisibility(R.id.coverVideoSkipBtn, skipBtnVisibility);
        constraintSet.setVisibility(R.id.coverVideoMuteBtn, muteBtnVisibility);
        constraintSet.setVisibility(R.id.coverVideoSourceTip, preloadedTipVisibility);
        // The separator shows only when neither neighbour is GONE. INVISIBLE counts as present, so
        // a VISIBLE mute button with an INVISIBLE tip still shows the separator.
        if (muteBtnVisibility == View.GONE || preloadedTipVisibility == View.GONE) {
            constraintSet.setVisibility(R.id.coverVideoSeparator, View.GONE);
        } else {
            constraintSet.setVisibility(R.id.coverVideoSeparator, View.VISIBLE);
        }
        constraintSet.applyTo(this);
    }

    /**
     * Each setter follows one pattern: reject invalid input, return early when the value is
     * unchanged, store it, then rerun only the affected pass.
     */
    public void setLogoGravity(int gravity) {
        if (!isValidGravity(gravity)) {
            return;
        }
        if (gravity == logoGravity) {
            return;
        }
        logoGravity = gravity;
        applyLogoLayout();
    }

    /**
     * Only 0 and the four corner combinations pass; anything else, such as Gravity.CENTER, is
     * logged and refused.
     */
    public final boolean isValidGravity(int gravity) {
        boolean isValid = (gravity == 0
                || gravity == (Gravity.TOP | Gravity.START)
                || gravity == (Gravity.TOP | Gravity.END)
                || gravity == (Gravity.BOTTOM | Gravity.START)
                || gravity == (Gravity.BOTTOM | Gravity.END));
        if (!isValid) {
            Log.e(TAG, " isn't valid gravity !!!");
        }
        return isValid;
    }

    public void setTouchHelper(CoverTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public void setPreloadedTipVisibility(int visibility) {
        boolean isValid = (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE);
        if (!isValid) {
            return;
        }
        if (visibility == preloadedTipVisibility) {
            return;
        }
        preloadedTipVisibility = visibility;
        applyVisibility();
    }

    public void setSkipAndTipGravity(int gravity) {
        if (!isValidGravity(gravity)) {
            return;
        }
        if (gravity == skipAndTipGravity) {
            return;
        }
        skipAndTipGravity = gravity;
        applySkipAndTipLayout();
        // Visibility is reapplied as well, because changing to or from 0 toggles the skip button.
        applyVisibility();
    }

    public void setMuteBtnVisibility(int visibility) {
        boolean isValid = (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE);
        if (!isValid) {
            return;
        }
        if (visibility == muteBtnVisibility) {
            return;
        }
        muteBtnVisibility = visibility;
        applyVisibility();
    }

    /**
     * 水平链：skip || mute || separator || tip || parent，链头为静音按钮
     */
    public final void applyMuteChainLayout() {
        // Each neighbour is linked both ways to form a packed chain, and bias 0 pushes the group
        // left against the skip button. This method does not call applyTo; the caller applies the
        // set afterwards.
        constraintSet.connect(R.id.coverVideoMuteBtn, LEFT, R.id.coverVideoSkipBtn, RIGHT);
        constraintSet.connect(R.id.coverVideoMuteBtn, RIGHT, R.id.coverVideoSeparator, LEFT);
        constraintSet.connect(R.id.coverVideoSeparator, LEFT, R.id.coverVideoMuteBtn, RIGHT);
        constraintSet.connect(R.id.coverVideoSeparator, RIGHT, R.id.coverVideoSourceTip, LEFT);
        constraintSet.connect(R.id.coverVideoSourceTip, LEFT, R.id.coverVideoSeparator, RIGHT);
        constraintSet.connect(R.id.coverVideoSourceTip, RIGHT, PARENT_ID, RIGHT);

        constraintSet.setHorizontalChainStyle(R.id.coverVideoMuteBtn, CHAIN_PACKED);
        constraintSet.setHorizontalBias(R.id.coverVideoMuteBtn, 0);

    }

    /**
     * 水平链：parent || tip || separator || mute || skip，链头为来源提示
     */
    public final void applySourceChainLayout() {
        // This mirrors the mute chain: the tip is anchored to the parent's left, and bias 1 packs
        // the group right toward the skip button. The caller applies the set afterwards.
        constraintSet.connect(R.id.coverVideoMuteBtn, LEFT, R.id.coverVideoSeparator, RIGHT);
        constraintSet.connect(R.id.coverVideoMuteBtn, RIGHT, R.id.coverVideoSkipBtn, LEFT);
        constraintSet.connect(R.id.coverVideoSeparator, LEFT, R.id.coverVideoSourceTip, RIGHT);
        constraintSet.connect(R.id.coverVideoSeparator, RIGHT, R.id.coverVideoMuteBtn, LEFT);
        constraintSet.connect(R.id.coverVideoSourceTip, LEFT, PARENT_ID, LEFT);
        constraintSet.connect(R.id.coverVideoSourceTip, RIGHT, R.id.coverVideoSeparator, LEFT);

        constraintSet.setHorizontalChainStyle(R.id.coverVideoSourceTip, CHAIN_PACKED);
        constraintSet.setHorizontalBias(R.id.coverVideoSourceTip, 1);
    }
}
