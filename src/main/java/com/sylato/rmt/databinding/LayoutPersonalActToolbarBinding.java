package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;

/**
 * Binding for the personal activity toolbar, a merge layout bound from the screen root: back
 * button, title, edit button and subscribe button.
 */
public final class LayoutPersonalActToolbarBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView personalActToolbarBackBtn;

    @NonNull
    public final TextView personalActToolbarTitle;

    @NonNull
    public final TextView personalActToolbarEditBtn;

    @NonNull
    public final TextView personalActToolbarSubBtn;

    public LayoutPersonalActToolbarBinding(
            @NonNull View rootView,
            @NonNull ImageView personalActToolbarBackBtn,
            @NonNull TextView personalActToolbarTitle,
            @NonNull TextView personalActToolbarEditBtn,
            @NonNull TextView personalActToolbarSubBtn) {
        this.rootView = rootView;
        this.personalActToolbarBackBtn = personalActToolbarBackBtn;
        this.personalActToolbarTitle = personalActToolbarTitle;
        this.personalActToolbarEditBtn = personalActToolbarEditBtn;
        this.personalActToolbarSubBtn = personalActToolbarSubBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPersonalActToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_personal_act_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutPersonalActToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.personalActToolbarBackBtn;
            ImageView personalActToolbarBackBtn = rootView.findViewById(id);
            if (personalActToolbarBackBtn == null) {
                break missingId;
            }

            id = R.id.personalActToolbarTitle;
            TextView personalActToolbarTitle = rootView.findViewById(id);
            if (personalActToolbarTitle == null) {
                break missingId;
            }

            id = R.id.personalActToolbarEditBtn;
            TextView personalActToolbarEditBtn = rootView.findViewById(id);
            if (personalActToolbarEditBtn == null) {
                break missingId;
            }

            id = R.id.personalActToolbarSubBtn;
            TextView personalActToolbarSubBtn = rootView.findViewById(id);
            if (personalActToolbarSubBtn == null) {
                break missingId;
            }

            return new LayoutPersonalActToolbarBinding(rootView, personalActToolbarBackBtn,
                personalActToolbarTitle, personalActToolbarEditBtn, personalActToolbarSubBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
