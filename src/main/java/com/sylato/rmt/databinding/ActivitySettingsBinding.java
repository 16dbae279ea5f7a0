/*
 * Inflates or binds the activity_settings layout and exposes its ConstraintLayout root, a back
 * ImageView, a content FrameLayout, a RecyclerView list and an AppBaseTextView title. bind looks
 * up five children in order: back icon, content frame, divider, list and title. It stops at the
 * first absent one and throws a NullPointerException naming its id, so the divider must exist for
 * binding to succeed.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.szpmc.rmt.R;

public final class ActivitySettingsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView settingsListContent;

    @NonNull
    public final AppBaseTextView settingsTitle;

    /**
     * Declared last but taken second by the constructor, after the root, matching when bind finds
     * it.
     */
    @NonNull
    public final ImageView settingsBackIcon;

    /**
     * The divider is accepted but not stored. Arguments are positional, so callers
     * must keep this exact order.
     */
    public ActivitySettingsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView settingsBackIcon,
            @NonNull FrameLayout contentFrame,
            @NonNull View dividerView,
            @NonNull RecyclerView settingsListContent,
            @NonNull AppBaseTextView settingsTitle) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.settingsListContent = settingsListContent;
        this.settingsTitle = settingsTitle;
        this.settingsBackIcon = settingsBackIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false gives back the inflated root, so bind can cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is assigned before each lookup; the shared error path after the block reads it.
            id = R.id.settingsBackIcon;
            ImageView settingsBackIcon = rootView.findViewById(id);
            if (settingsBackIcon == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.dividerView;
            // Typed plain View, so any widget with R.id.dividerView passes; only absence fails.
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.settingsListContent;
            RecyclerView settingsListContent = rootView.findViewById(id);
            if (settingsListContent == null) {
                break missingId;
            }

            id = R.id.settingsTitle;
            // A view with this id of another class throws ClassCastException on assignment.
            AppBaseTextView settingsTitle = rootView.findViewById(id);
            if (settingsTitle == null) {
                break missingId;
            }

            // Passes the root and the five children in lookup order, including the divider.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, settingsBackIcon, contentFrame,
                dividerView, settingsListContent, settingsTitle);
        }
        // Example: if settingsListContent is absent, the three earlier lookups succeeded, id holds
        // R.id.settingsListContent and settingsTitle is not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
