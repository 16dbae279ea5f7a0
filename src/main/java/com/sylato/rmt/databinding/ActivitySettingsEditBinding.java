package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.view.ConstraintViewGroup;
import com.szpmc.rmt.R;

/**
 * Exposes the input field together with its clear, back, save, hint and count views.
 */
public final class ActivitySettingsEditBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    /**
     * Of the eight arguments, only the input group is not stored. The image and text parameters
     * share types, so swapping two of them would still compile but bind the wrong views.
     */
    public ActivitySettingsEditBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView clearImage,
            @NonNull ImageView backImage,
            @NonNull EditText inputEdit,
            @NonNull TextView saveText,
            @NonNull TextView hintText,
            @NonNull TextView countText,
            @NonNull ConstraintViewGroup inputGroup) {
        this.rootLayout = rootLayout;
        this.clearImage = clearImage;
        this.backImage = backImage;
        this.inputEdit = inputEdit;
        this.saveText = saveText;
        this.hintText = hintText;
        this.countText = countText;
    }

    /**
     * Returns the constraint layout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySettingsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.clearImage;
            ImageView clearImage = rootView.findViewById(id);
            if (clearImage == null) {
                break missingId;
            }

            id = R.id.backImage;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.inputEdit;
            EditText inputEdit = rootView.findViewById(id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.saveText;
            TextView saveText = rootView.findViewById(id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.inputGroup;
            ConstraintViewGroup inputGroup = rootView.findViewById(id);
            if (inputGroup == null) {
                break missingId;
            }

            return new ActivitySettingsEditBinding((ConstraintLayout) rootView, clearImage,
                backImage, inputEdit, saveText, hintText, countText, inputGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
