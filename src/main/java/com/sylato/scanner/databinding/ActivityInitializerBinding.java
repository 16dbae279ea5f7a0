/*
 * View binding for the initializer layout. inflate builds the view tree, and bind looks up four
 * required child views by ID and wraps the root, exposing the root and the splash image. bind
 * throws a NullPointerException naming the first ID it cannot find, so the layout and this class
 * must stay in step. The backdrop, brand and message views are checked for presence but kept in no
 * field.
 */
package com.sylato.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

public final class ActivityInitializerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView splashImage;

    /**
     * Receives every view bind checked, in lookup order; only splashImage is kept in a field.
     */
    public ActivityInitializerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView splashImage,
            @NonNull ImageView initializerBackdrop,
            @NonNull TextView splashBrand,
            @NonNull TextView splashMessage
    ) {
        this.rootView = rootView;
        this.splashImage = splashImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInitializerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInitializerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets its LayoutParams shape the root without attaching it;
        // addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.activity_initializer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInitializerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id at the first
        // missing view. For example, if splashBrand is absent, the message names splashBrand and
        // splashMessage is never looked up.
        missingId: {
            id = R.id.splashImage;
            ImageView splashImage = rootView.findViewById(id);
            if (splashImage == null) {
                break missingId;
            }

            id = R.id.initializerBackdrop;
            ImageView initializerBackdrop = rootView.findViewById(id);
            if (initializerBackdrop == null) {
                break missingId;
            }

            id = R.id.splashBrand;
            TextView splashBrand = rootView.findViewById(id);
            if (splashBrand == null) {
                break missingId;
            }

            id = R.id.splashMessage;
            TextView splashMessage = rootView.findViewById(id);
            if (splashMessage == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-ID error.
            return new ActivityInitializerBinding((ConstraintLayout) rootView, splashImage,
                initializerBackdrop, splashBrand, splashMessage);
        }
        // getResourceName turns the numeric ID into its full name of the form package:id/name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
