/*
 * Inflates or binds the activity_launcher layout and exposes its ConstraintLayout root and a
 * CustomizedLottieAnimationView found under R.id.lottieView. bind makes a single lookup, so apart
 * from a wrong root or child type its only failure is that id being absent.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.CustomizedLottieAnimationView;
import com.szpmc.rmt.R;

public final class ActivityLauncherBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomizedLottieAnimationView lottieView;

    public ActivityLauncherBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CustomizedLottieAnimationView lottieView) {
        this.rootLayout = rootLayout;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the inflated root, which bind casts.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.lottieView;
            // A view with this id of another class throws ClassCastException on assignment rather
            // than reaching the null check.
            CustomizedLottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }

            return new ActivityLauncherBinding((ConstraintLayout) rootView, lottieView);
        }
        // With one lookup, reaching here always means R.id.lottieView was not found, and the
        // message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
