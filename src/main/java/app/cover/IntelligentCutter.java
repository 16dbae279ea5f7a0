/*
 * Computes how a drawable is scaled, shifted and cropped to fill a view, possibly leaving a strip
 * at the bottom. The constructor turns the cuttable area into per-edge limits, computeCut splits a
 * needed crop between two opposite edges within those limits, and cut tries its cases in order:
 * equal ratios, vertical crop, horizontal crop, crops that leave a bottom strip, then uncropped
 * fitting. The FitResult flag records which case applied.
 */
package app.cover;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylato.rmt.cover.FitResult;

/**
 * 长短图尺寸智能裁切算法：
 * 对不同长短宽高的图，计算出适配当前控件尺寸的缩放与平移矩阵。
 */
public final class IntelligentCutter {
    @NonNull public final FitParams fitParams;

    @IntRange(from = 1) public final int drawableHeight;
    @IntRange(from = 1) public final int drawableWidth;
    @IntRange(from = 1) public final int totalViewHeight;
    @IntRange(from = 1) public final int viewWidth;
    @IntRange(from = 0) public final int minLogoAreaHeight;

    /**
     * Largest cut per edge in drawable pixels; with no cuttable area they stay 0 and no edge may
     * be cut.
     */
    public float leftCut = 0F;
    public float rightCut = 0F;
    public float topCut = 0F;
    public float bottomCut = 0F;

    /**
     * A crop split over two opposite edges: offset comes off the top or left, extent off the
     * bottom or right, summing to the needed crop.
     */
    public static class CutRange {
        public final float offset;
        public final float extent;

        public CutRange(float offset, float extent) {
            this.offset = offset;
            this.extent = extent;
        }
    }

    public IntelligentCutter(@NonNull FitParams fitParams) {
        drawableHeight = fitParams.drawableHeight;
        drawableWidth = fitParams.drawableWidth;
        totalViewHeight = fitParams.totalViewHeight;
        viewWidth = fitParams.viewWidth;
        minLogoAreaHeight = fitParams.minLogoAreaHeight;
        if (fitParams.cuttableArea != null) {
            RectF cuttableArea = fitParams.cuttableArea;
            //  > 0 指定裁切距离
            //  = 0 完整边界
            //  < 0 裁切不限。默认
            leftCut = valueOrDefault(cuttableArea.left, drawableWidth * 0.5F);
            rightCut = valueOrDefault(cuttableArea.right, drawableWidth * 0.5F);
            topCut = valueOrDefault(cuttableArea.top, drawableHeight * 0.5F);
            bottomCut = valueOrDefault(cuttableArea.bottom, drawableHeight * 0.5F);
        }
        this.fitParams = fitParams;
        String info = "IntelligentCutter constructor fitParams :\n " + fitParams;
    }

    /**
     * Fails when the crop is negative or exceeds both limits together. Otherwise half comes off
     * each side if both allow it, else the tighter side gives its limit and the other the rest.
     * Example: crop 100 with limits 30 and 200 gives offset 30, extent 70.
     */
    @Nullable
    public static CutRange computeCut(float drawableCutExtent, float negative, float positive) {
        if (drawableCutExtent > negative + positive || drawableCutExtent < 0F) {
            return null;
        }
        float candidate = drawableCutExtent / 2F;
        if (candidate <= Math.min(negative, positive)) {
            return new CutRange(candidate, candidate);
        } else if (negative > positive) {
            return new CutRange(drawableCutExtent - positive, positive);
        } else {
            return new CutRange(negative, drawableCutExtent - negative);
        }
    }

    public static float valueOrDefault(float value, float fallback) {
        return value < 0 ? fallback : value;
    }

    /**
     * Returns null only for illegal params; every other path ends in a FitResult, and
     * do-while(false) lets each found case break to the return.
     */
    @Nullable
    FitResult cut() {
        if (!fitParams.legal) {
            return null;
        }
        FitResult result;
        do {
            // Ratios are compared by cross-multiplying; a difference under 1 counts as equal,
            // giving a width-scaled picture with no crop and flag 2.
            if (Math.abs((float) (drawableHeight * viewWidth) - drawableWidth * totalViewHeight) < 1F) {
                //drawable 与 view 的宽高比近乎完全等比例
                Matrix zoom = new Matrix();
                float scale = viewWidth * 1.0F / drawableWidth;
                zoom.setScale(scale, scale);
                result = new FitResult(zoom, 0F, 2);
                break;
            }
            result = null;
            if (result == null) {
                if (drawableHeight * viewWidth > drawableWidth * totalViewHeight) {
                    // Taller picture: crop its height to the view's ratio. Drawable 1000 by 2000
                    // into view 1000 by 1500 needs 500 cut; with top and bottom free computeCut
                    // gives 250 each, scale 1, shift -250, flag 1.
                    float drawableCutY = (drawableHeight -
                            drawableWidth * totalViewHeight * 1.0F / viewWidth);//需裁切掉的高度
                    CutRange cutPlan = computeCut(drawableCutY, topCut, bottomCut);
                    if (cutPlan != null) {
                        //把多余的高度从y轴从Pivot开始切除
                        Matrix zoom = new Matrix();
                        float scale = viewWidth * 1.0F / drawableWidth;
                        zoom.setScale(scale, scale);
                        zoom.preTranslate(0, -cutPlan.offset);
                        result = new FitResult(zoom, 0, 1);
                    }
                }
            }

            if (result == null) {
                // Wider picture: first try removing drawableCutX of width, split between the side
                // limits, so the rest scales to fill the view.
                if (drawableHeight * viewWidth < drawableWidth * totalViewHeight) {
                    float drawableCutX = (drawableWidth -
                            drawableHeight * viewWidth * 1.0F / totalViewHeight);
                    CutRange cutPlan = computeCut(drawableCutX, leftCut, rightCut);
                    if (cutPlan != null) {
                        Matrix zoom = new Matrix();
                        float scale = viewWidth * 1.0F / (drawableWidth - drawableCutX);
                        zoom.setScale(scale, scale);
                        zoom.preTranslate(-cutPlan.offset, 0);
                        result = new FitResult(zoom, 0, 1);
                    }

                    if (result == null) {
                        // If the width cannot be fully cropped, crop both sides to their limits
                        // and leave the uncovered view height as a bottom strip, in view pixels.
                        if (leftCut + rightCut < drawableWidth) {
                            float drawableCutY = (totalViewHeight -
                                    viewWidth * drawableHeight * 1.0F / (drawableWidth - (leftCut + rightCut)));
                            // The strip must lie between minLogoAreaHeight and a quarter of the
                            // view height. Drawable 1000 by 1000, view 1000 by 1200, no side cuts,
                            // minimum 150: strip 200, so flag 0.
                            if (drawableCutY >= minLogoAreaHeight && drawableCutY <= totalViewHeight * 0.25F) {
                                Matrix zoom = new Matrix();
                                float scale = viewWidth * 1.0F / (drawableWidth - (leftCut + rightCut));
                                zoom.setScale(scale, scale);
                                zoom.preTranslate(-leftCut, 0);
                                result = new FitResult(
                                        zoom
                                        , drawableCutY
                                        , 0);
                            }
                        }
                    }

                    if (result == null) {
                        // Uncropped at full width, the picture leaves viewCutY of view height
                        // uncovered; used only when that is at most a quarter of the view height.
                        float viewCutY = (totalViewHeight
                                - viewWidth * drawableHeight * 1.0F / drawableWidth);
                        if (!(viewCutY > totalViewHeight * 0.25F)) {
                            if (viewCutY >= minLogoAreaHeight) {
                                Matrix zoom = new Matrix();
                                float scale = viewWidth * 1.0F / drawableWidth;
                                zoom.setScale(scale, scale);
                                result = new FitResult(
                                        zoom
                                        , viewCutY
                                        , 0);
                            } else if (viewCutY < minLogoAreaHeight) {
                                // A strip below the minimum grows to minLogoAreaHeight by cropping
                                // height, converted to drawable pixels: minimum 150, viewCutY 100,
                                // drawable width 2000, view width 1000 give 100 to cut.
                                float drawableCutY = (minLogoAreaHeight - viewCutY) * drawableWidth * 1.0F / viewWidth;
                                CutRange cutPlan2 = computeCut(drawableCutY, topCut, bottomCut);
                                String info = "3 view too long long " +
                                        "drawableCutY: " + drawableCutY +
                                        " viewCutY: " + viewCutY +
                                        " drawableCutPlan: " + cutPlan2;
                                if (cutPlan2 != null) {
                                    Matrix zoom = new Matrix();
                                    float scale = viewWidth * 1.0F / drawableWidth;
                                    zoom.setScale(scale, scale);
                                    zoom.preTranslate(0, -cutPlan2.offset);
                                    result = new FitResult(
                                            zoom
                                            , minLogoAreaHeight
                                            , 0);
                                }
                            }
                        }
                    }
                }
            }

            if (result != null) {
                break;
            }

            Matrix zoom = new Matrix();
            // No crop worked: a taller picture is scaled to the view height and centered in view
            // pixels; drawable 1000 by 2000 in view 1000 by 1500 gives scale 0.75, shift 125, flag
            // -2.
            if (drawableHeight * viewWidth > drawableWidth * totalViewHeight) {
                //slim
                float scale = totalViewHeight * 1.0F / drawableHeight;
                zoom.setScale(scale, scale);
                zoom.postTranslate((viewWidth - drawableWidth * scale) / 2F, 0);
                result = new FitResult(zoom, 0, -2);
            } else {
                float scale = viewWidth * 1.0F / drawableWidth;
                // A wider picture is scaled to the view width and centered vertically, flag -1.
                float tranY = (totalViewHeight - drawableHeight * scale) / 2F;
                zoom.setScale(scale, scale);
                zoom.postTranslate( 0F, tranY);
                result = new FitResult(zoom, 0F, -1);
            }
        } while (false);
        return result;
    }
}
