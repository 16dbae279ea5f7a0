package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;

/**
 * Pairs the launcher root layout with a custom animation view.
 */
public final class ActivityLauncherBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomizedLottieAnimationView lottieView;

    /**
     * Both references are stored unchanged, and the animation view is reachable only through this
     * binding's field.
     */
    public ActivityLauncherBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CustomizedLottieAnimationView lottieView) {
        this.rootLayout = rootLayout;
        this.lottieView = lottieView;
    }

    /**
     * Returns the constraint layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
