/*
 * Inflates or binds the activity_personal_act layout and exposes only its ConstraintLayout root.
 * bind still requires a FrameLayout under R.id.contentContainer and passes it to the constructor,
 * which does not keep it.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ActivityPersonalActBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityPersonalActBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPersonalActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root itself because attach is false; bind depends on that for its
        // cast.
        View root = inflater.inflate(R.layout.activity_personal_act, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalActBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The single required child; with it absent, the break leaves id here and the message
            // names contentContainer.
            id = R.id.contentContainer;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityPersonalActBinding((ConstraintLayout) rootView, contentFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
