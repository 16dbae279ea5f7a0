/*
 * Inflates or binds the activity_member_list layout and exposes its ConstraintLayout root, a back
 * button ImageView and a title TextView. bind requires four children in order: a FrameLayout under
 * R.id.contentContainer, the back button, a ConstraintViewGroup under R.id.memberGroup and the
 * title. The FrameLayout and the group reach the constructor but no field keeps them, so the
 * layout must still contain both for binding to succeed.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.szpmc.rmt.R;

public final class ActivityMemberListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView memberListToolbarBackBtn;

    @NonNull
    public final TextView memberListToolbarTitleTv;

    /**
     * Parameters follow the lookup order in bind; only the root, back button and title are
     * assigned.
     */
    public ActivityMemberListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageView memberListToolbarBackBtn,
            @NonNull ConstraintViewGroup memberGroup,
            @NonNull TextView memberListToolbarTitleTv) {
        this.rootLayout = rootLayout;
        this.memberListToolbarBackBtn = memberListToolbarBackBtn;
        this.memberListToolbarTitleTv = memberListToolbarTitleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's own root because attach is false; the parent, if any,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMemberListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The local is named contentFrame but the id searched is contentContainer, so renaming
            // that id in the layout breaks binding.
            id = R.id.contentContainer;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.memberListToolbarBackBtn;
            ImageView memberListToolbarBackBtn = rootView.findViewById(id);
            if (memberListToolbarBackBtn == null) {
                break missingId;
            }

            id = R.id.memberGroup;
            // Assigning to ConstraintViewGroup throws ClassCastException if the element with this
            // id has another class.
            ConstraintViewGroup memberGroup = rootView.findViewById(id);
            if (memberGroup == null) {
                break missingId;
            }

            id = R.id.memberListToolbarTitleTv;
            TextView memberListToolbarTitleTv = rootView.findViewById(id);
            if (memberListToolbarTitleTv == null) {
                break missingId;
            }

            return new ActivityMemberListBinding((ConstraintLayout) rootView, contentFrame,
                memberListToolbarBackBtn, memberGroup, memberListToolbarTitleTv);
        }
        // Example: if memberGroup is absent, id is R.id.memberGroup and the title lookup never
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
