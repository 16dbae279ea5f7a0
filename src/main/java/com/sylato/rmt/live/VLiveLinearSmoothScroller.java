package com.sylato.rmt.live;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of the bottom-stacked bullet list: ends with the target row at the list's bottom
 * edge and scrolls slower than the default, so the newest rows slide in gently.
 */
public class VLiveLinearSmoothScroller extends LinearSmoothScroller {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public VLiveLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: 100 ms per inch divided by the dpi, e.g. 100 / 400 = 0.25 ms per
        // pixel at 400 dpi.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}
