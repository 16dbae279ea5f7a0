/*
 * Inflates or binds the activity_write_off layout and exposes its ConstraintLayout root plus eight
 * children: an ImageView, a FrameLayout, a plain View, a CycleLoadingView, three AppBaseTextViews
 * and an AppBaseWebView. bind looks up nine children in a fixed order, the third being a plain
 * View under R.id.spacerView that only the constructor receives. The first absent child ends
 * binding with a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;

import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.utils.CycleLoadingView;
import com.sylato.rmt.webkit.AppBaseWebView;
import com.szpmc.rmt.R;

public final class ActivityWriteOffBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout writeOffSureBtn;

    @NonNull
    public final AppBaseTextView titleText;

    /**
     * Plain View, so bind only checks that R.id.dividerView exists, not its class.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final CycleLoadingView writeOffSureLoadingV;

    @NonNull
    public final AppBaseTextView writeOffCancelBtn;

    @NonNull
    public final AppBaseWebView writeOffWebView;

    /**
     * Declared near the end but passed second, right after the root, matching its lookup position.
     */
    @NonNull
    public final ImageView writeOffBackBtn;

    @NonNull
    public final AppBaseTextView writeOffSureTv;

    /**
     * The spacer is accepted but not stored. Several parameters share a
     * type, so the argument order must match exactly.
     */
    public ActivityWriteOffBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView writeOffBackBtn,
            @NonNull FrameLayout writeOffSureBtn,
            @NonNull View spacerView,
            @NonNull AppBaseTextView titleText,
            @NonNull View dividerView,
            @NonNull CycleLoadingView writeOffSureLoadingV,
            @NonNull AppBaseTextView writeOffCancelBtn,
            @NonNull AppBaseTextView writeOffSureTv,
            @NonNull AppBaseWebView writeOffWebView) {
        this.rootLayout = rootLayout;
        this.writeOffSureBtn = writeOffSureBtn;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.writeOffSureLoadingV = writeOffSureLoadingV;
        this.writeOffCancelBtn = writeOffCancelBtn;
        this.writeOffWebView = writeOffWebView;
        this.writeOffBackBtn = writeOffBackBtn;
        this.writeOffSureTv = writeOffSureTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the inflater return the inflated root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_write_off, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWriteOffBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is updated before every lookup so the error path after the block can name
            // whichever view was absent.
            id = R.id.writeOffBackBtn;
            ImageView writeOffBackBtn = rootView.findViewById(id);
            if (writeOffBackBtn == null) {
                break missingId;
            }

            id = R.id.writeOffSureBtn;
            FrameLayout writeOffSureBtn = rootView.findViewById(id);
            if (writeOffSureBtn == null) {
                break missingId;
            }

            id = R.id.spacerView;
            // Required by bind and passed to the constructor; removing R.id.spacerView from the
            // layout makes binding fail here.
            View spacerView = rootView.findViewById(id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            // titleText, writeOffCancelBtn and writeOffSureTv are all AppBaseTextView, so their
            // ids or argument positions can be swapped without a compile error.
            AppBaseTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.writeOffSureLoadingV;
            // An element with this id that is not a CycleLoadingView throws ClassCastException on
            // assignment.
            CycleLoadingView writeOffSureLoadingV = rootView.findViewById(id);
            if (writeOffSureLoadingV == null) {
                break missingId;
            }

            id = R.id.writeOffCancelBtn;
            AppBaseTextView writeOffCancelBtn = rootView.findViewById(id);
            if (writeOffCancelBtn == null) {
                break missingId;
            }

            id = R.id.writeOffSureTv;
            AppBaseTextView writeOffSureTv = rootView.findViewById(id);
            if (writeOffSureTv == null) {
                break missingId;
            }

            id = R.id.writeOffWebView;
            // The web view is the last lookup; it runs only once all eight before it are found.
            AppBaseWebView writeOffWebView = rootView.findViewById(id);
            if (writeOffWebView == null) {
                break missingId;
            }

            // Ten arguments in lookup order; writeOffSureTv comes before writeOffWebView here,
            // while their fields are declared the other way round.
            return new ActivityWriteOffBinding((ConstraintLayout) rootView, writeOffBackBtn, writeOffSureBtn,
                spacerView, titleText, dividerView, writeOffSureLoadingV, writeOffCancelBtn, writeOffSureTv, writeOffWebView);
        }
        // Example: if writeOffCancelBtn is absent, the break leaves id at R.id.writeOffCancelBtn,
        // six lookups have succeeded and the last two are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
