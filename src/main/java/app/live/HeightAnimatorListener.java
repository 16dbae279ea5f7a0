/*
 * Animates the height of the shop dialog's content view. Each animator frame writes the animated
 * value into the shared layout params and reapplies them to the view.
 */
package app.live;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import java.util.Objects;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LiveShopDialog holder;
    public final ViewGroup.LayoutParams layoutParams;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LiveShopDialog holder = this.holder;
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        Objects.requireNonNull(holder);
        // The animator must produce Integer values, such as one built with ValueAnimator.ofInt; a
        // float animator would fail this cast.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        holder.contentView.setLayoutParams(layoutParams);
    }

    public HeightAnimatorListener(LiveShopDialog liveShopDialog, ViewGroup.LayoutParams layoutParams) {
        this.holder = liveShopDialog;
        this.layoutParams = layoutParams;
    }
}
