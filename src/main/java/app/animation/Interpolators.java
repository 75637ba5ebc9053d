/*
 * Holds shared time interpolators plus float and int linear interpolation helpers; the clamped
 * variant maps the min to max range onto zero to one before interpolating.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.DecelerateOvershootInterpolator;
import app.interpolator.EmphasizedInterpolator;

public abstract class Interpolators {
    public static final TimeInterpolator LINEAR = new LinearInterpolator();

    public static final TimeInterpolator EMPHASIZED = new EmphasizedInterpolator();

    public static final TimeInterpolator DECELERATE_OVERSHOOT =
        new DecelerateOvershootInterpolator();

    public static final TimeInterpolator BOUNCE = new BounceInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    public static float lerp(float a, float b, float amount) {
        return a + amount * (b - a);
    }

    /** Interpolates between a and b as amount goes from min to max, clamped outside that range. */
    public static float clampedLerp(float a, float b, float min, float max, float amount) {
        if (amount <= min) return a;
        if (amount >= max) return b;
        // With a=0, b=100, min=0.2, max=0.6 and amount=0.4, the fraction is 0.2/0.4 = 0.5, giving
        // 50.
        return lerp(a, b, (amount - min) / (max - min));
    }

    public static int lerp(int a, int b, float amount) {
        // The scaled difference is rounded, so lerp(0, 10, 0.25f) yields 0 + round(2.5) = 3.
        return a + Math.round(amount * (b - a));
    }
}
