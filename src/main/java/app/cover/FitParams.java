/*
 * Input to IntelligentCutter: drawable and view sizes, minimum bottom-strip height and per-edge
 * cut limits, plus a legal flag the caller sets before cutting.
 */
package app.cover;

import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public class FitParams {
    /**
     * The range annotations are lint hints, not runtime checks; bad sizes are signalled through
     * legal.
     */
    @IntRange(from = 1) public final int drawableHeight;
    @IntRange(from = 1) public final int drawableWidth;
    @IntRange(from = 1) public final int totalViewHeight;
    @IntRange(from = 1) public final int viewWidth;
    @IntRange(from = 0) public final int minLogoAreaHeight;
    /**
     * Per-edge cut limit in drawable pixels: positive is a limit, zero forbids cutting, negative
     * allows up to half the dimension; null forbids cutting on every edge.
     */
    @Nullable public final RectF cuttableArea;

    /**
     * Every edge negative, so each may lose up to half the drawable.
     */
    public static final RectF DEFAULT_CUT_AREA = new RectF(-1, -1, -1, -1);

    /**
     * When false, IntelligentCutter.cut returns null at once.
     */
    public boolean legal = true;

    /**
     * Height precedes width for both drawable and view; callers must match this order.
     */
    public FitParams(@IntRange(from = 1) int drawableHeight
            , @IntRange(from = 1) int drawableWidth
            , @IntRange(from = 1) int totalViewHeight
            , @IntRange(from = 1) int viewWidth
            , @IntRange(from = 0) int minLogoAreaHeight
            , @Nullable RectF cuttableArea
            , @Nullable FitParamsCallback callback) {
        this.drawableHeight = drawableHeight;
        this.drawableWidth = drawableWidth;
        this.totalViewHeight = totalViewHeight;
        this.viewWidth = viewWidth;
        this.minLogoAreaHeight = minLogoAreaHeight;
        this.cuttableArea = cuttableArea;
    }

    @Override
    public String toString() {
        return "FitParams{" +
                "\nmDrawableHeight=" + drawableHeight +
                ",\nmDrawableWidth=" + drawableWidth +
                ",\nmTotalViewHeight=" + totalViewHeight +
                ",\nmViewWidth=" + viewWidth +
                ",\nmMinLogoAreaHeight=" + minLogoAreaHeight +
                ",\nmCuttableArea=" + cuttableArea +
                ",\nisLegal=" + legal +
                '}';
    }
}
