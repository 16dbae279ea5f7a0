/*
 * View binding for the scanner layout. inflate builds the tree, and bind looks up five required
 * children by ID, wraps the root and exposes the preview image, mask view and analyze view. The
 * scan frame and hint text are checked for presence but kept in no field. A missing ID stops
 * binding with a NullPointerException that names it, so removing or renaming any of the five IDs
 * in the layout fails at bind time.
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

import com.sylato.scanner.internal.ScanAnalyzeView;
import com.sylato.scanner.internal.ScanFrameView;
import com.szpmc.rmt.R;

public final class ActivityScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final View maskView;

    @NonNull
    public final ScanAnalyzeView analyzeView;

    /**
     * Parameter order follows bind's lookup order; scanFrame and hintText are accepted but not
     * stored.
     */
    public ActivityScannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView previewImage,
            @NonNull View maskView,
            @NonNull ScanFrameView scanFrame,
            @NonNull TextView hintText,
            @NonNull ScanAnalyzeView analyzeView
    ) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.maskView = maskView;
        this.analyzeView = analyzeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false gives the root the parent's LayoutParams; the
        // root is added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, so breaking out leaves it at the view that failed.
        // For example, if previewImage and maskView exist but scanFrame is absent, id stays at
        // R.id.scanFrame and the later lookups are skipped.
        missingId: {
            id = R.id.previewImage;
            ImageView previewImage = rootView.findViewById(id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = rootView.findViewById(id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.scanFrame;
            // findViewById's generic result is cast on assignment, so a scanFrame ID on a view
            // that is not a ScanFrameView throws ClassCastException rather than the missing-ID
            // error.
            ScanFrameView scanFrame = rootView.findViewById(id);
            if (scanFrame == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.analyzeView;
            ScanAnalyzeView analyzeView = rootView.findViewById(id);
            if (analyzeView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityScannerBinding((ConstraintLayout) rootView, previewImage, maskView,
                scanFrame, hintText, analyzeView);
        }
        // The resource name is resolved only on failure, so successful binds never pay for the
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
