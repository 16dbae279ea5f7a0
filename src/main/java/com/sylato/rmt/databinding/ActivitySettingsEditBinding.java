/*
 * Inflates or binds the activity_settings_edit layout and exposes its ConstraintLayout root plus
 * seven children: two ImageViews, an EditText and four TextViews. bind looks up eight children in
 * a fixed order, the seventh being a ConstraintViewGroup under R.id.inputGroup that reaches the
 * constructor but is assigned to no field. The first absent child ends binding with a
 * NullPointerException naming its id; on success the constructor stores the others in the same
 * order.
 */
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

public final class ActivitySettingsEditBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView settingsEditClearBtn;

    @NonNull
    public final ImageView settingsBackIcon;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView settingsSaveText;

    @NonNull
    public final TextView settingsEditTipsTv;

    @NonNull
    public final TextView inputTip;

    @NonNull
    public final TextView settingsTitle;

    /**
     * Four TextView parameters and two ImageView parameters share types, so a swapped argument
     * compiles and binds the wrong view; the order must match bind's lookups.
     */
    public ActivitySettingsEditBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView settingsEditClearBtn,
            @NonNull ImageView settingsBackIcon,
            @NonNull EditText inputEdit,
            @NonNull TextView settingsSaveText,
            @NonNull TextView settingsEditTipsTv,
            @NonNull TextView inputTip,
            @NonNull ConstraintViewGroup inputGroup,
            @NonNull TextView settingsTitle) {
        this.rootLayout = rootLayout;
        this.settingsEditClearBtn = settingsEditClearBtn;
        this.settingsBackIcon = settingsBackIcon;
        this.inputEdit = inputEdit;
        this.settingsSaveText = settingsSaveText;
        this.settingsEditTipsTv = settingsEditTipsTv;
        this.inputTip = inputTip;
        this.settingsTitle = settingsTitle;
    }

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
        // With attach false, the inflater returns the layout root that bind casts, not the parent.
        View root = inflater.inflate(R.layout.activity_settings_edit, parent, false);
        if (attachToParent) {
            // Only with attachToParent true; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets every failed lookup jump to one error path while id keeps the
        // last id tried.
        missingId: {
            id = R.id.settingsEditClearBtn;
            ImageView settingsEditClearBtn = rootView.findViewById(id);
            if (settingsEditClearBtn == null) {
                break missingId;
            }

            id = R.id.settingsBackIcon;
            ImageView settingsBackIcon = rootView.findViewById(id);
            if (settingsBackIcon == null) {
                break missingId;
            }

            id = R.id.inputEdit;
            // EditText: an element with this id of an unrelated class throws ClassCastException on
            // assignment.
            EditText inputEdit = rootView.findViewById(id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.settingsSaveText;
            TextView settingsSaveText = rootView.findViewById(id);
            if (settingsSaveText == null) {
                break missingId;
            }

            id = R.id.settingsEditTipsTv;
            TextView settingsEditTipsTv = rootView.findViewById(id);
            if (settingsEditTipsTv == null) {
                break missingId;
            }

            id = R.id.inputTip;
            TextView inputTip = rootView.findViewById(id);
            if (inputTip == null) {
                break missingId;
            }

            id = R.id.inputGroup;
            // Required even though no field keeps it; removing it from the layout makes every bind
            // fail here.
            ConstraintViewGroup inputGroup = rootView.findViewById(id);
            if (inputGroup == null) {
                break missingId;
            }

            id = R.id.settingsTitle;
            // The last lookup; it only runs once the seven before it have succeeded.
            TextView settingsTitle = rootView.findViewById(id);
            if (settingsTitle == null) {
                break missingId;
            }

            return new ActivitySettingsEditBinding((ConstraintLayout) rootView, settingsEditClearBtn,
                settingsBackIcon, inputEdit, settingsSaveText, settingsEditTipsTv, inputTip, inputGroup,
                settingsTitle);
        }
        // Example: if settingsSaveText is absent, id holds R.id.settingsSaveText, the clear
        // button, back icon and input have been found, and the remaining four lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
