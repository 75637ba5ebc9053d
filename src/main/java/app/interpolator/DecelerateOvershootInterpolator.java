package app.interpolator;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Decelerates, then overshoots: the input is first eased out, and the eased value runs through an
 * overshoot curve that passes 1 and comes back to it.
 */
public class DecelerateOvershootInterpolator implements Interpolator {
    private final Interpolator decelerate = new DecelerateInterpolator();
    private final Interpolator overshoot = new OvershootInterpolator();

    @Override
    public float getInterpolation(float input) {
        return overshoot.getInterpolation(decelerate.getInterpolation(input));
    }
}
