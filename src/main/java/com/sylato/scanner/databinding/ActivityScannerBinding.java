package com.sylato.scanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylato.scanner.internal.ScanAnalyzeView;
import com.sylato.scanner.internal.ScanFrameView;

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
     * scanFrame and hintText are accepted but not kept, so callers can reach only the preview
     * image, mask view and analyze view besides the root.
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
        // The root returned is the ConstraintLayout passed in.
        return rootView;
    }
}
