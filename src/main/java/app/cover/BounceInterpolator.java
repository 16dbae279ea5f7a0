/*
 * Maps an animation fraction to a bouncing progress value with four parabolic pieces, each dipping
 * to its offset and rising again.
 */
package app.cover;

import android.view.animation.Interpolator;

/**
 * 分段抛物线实现的回弹插值曲线
 */
public class BounceInterpolator implements Interpolator {

  @Override
  public float getInterpolation(float t) {
    double x = t;
    double v;
    if (x < 0.36363636363636365) {
      v = 7.5625 * x * x;
    } else {
      double curve;
      double offset;
      if (x < 0.7272727272727273) {
        double v1 = x - 0.5454545454545454;
        curve = 3.63 * v1 * v1;
        offset = 0.84;
      } else if (x < 0.9) {
        double v1 = x - 0.8181818181818182;
        curve = 7.5625 * v1 * v1;
        offset = 0.9375;
      } else {
        // Example: t = 1 gives v1 ≈ 0.04545 and curve ≈ 0.015625, so the result is exactly 1.0.
        double v1 = x - 0.9545454545454546;
        curve = 7.5625 * v1 * v1;
        offset = 0.984375;
      }
      v = curve + offset;
    }
    return (float) v;
  }
}
