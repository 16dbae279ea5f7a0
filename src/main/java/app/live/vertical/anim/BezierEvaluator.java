package app.live.vertical.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Moves a floating emoji along a cubic Bezier curve from the start to the end point; the two
 * control points are picked at random inside the content area (minus the paddings), one in each
 * half of the travel, so every emoji sways on its own path.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private final Random random = new SecureRandom();
    private final PointF control1 = new PointF();
    private final PointF control2 = new PointF();
    /**
     * One result point is reused for every frame, so a caller that keeps a value must copy it.
     */
    private final PointF result = new PointF();

    public BezierEvaluator(float contentWidth, float contentHeight, float horizontalPadding, float verticalPadding) {
        // The max with 1 keeps the range positive when the paddings use up the content. For
        // example, width 100 with padding 60 gives 1, not -20.
        float usableWidth = Math.max(1f, contentWidth - 2 * horizontalPadding);
        float usableHeight = Math.max(1f, contentHeight - 2 * verticalPadding);
        // Control 1 lies in the half of the usable height nearest the top padding, and control 2
        // in the other half. Both are fixed for the life of this evaluator.
        control1.set(horizontalPadding + random.nextFloat() * usableWidth,
                verticalPadding + random.nextFloat() * usableHeight / 2);
        control2.set(horizontalPadding + random.nextFloat() * usableWidth,
                verticalPadding + usableHeight / 2 + random.nextFloat() * usableHeight / 2);
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        // At t = 0.5 the weights a, b, c and d are 1/8, 3/8, 3/8 and 1/8. They always sum to 1.
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        result.set(a * start.x + b * control1.x + c * control2.x + d * end.x,
                a * start.y + b * control1.y + c * control2.y + d * end.y);
        return result;
    }
}
