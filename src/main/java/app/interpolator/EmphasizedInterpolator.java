package app.interpolator;

import android.graphics.Path;
import android.view.animation.PathInterpolator;

/**
 * The emphasized easing curve: a short, slow start, a steep rise, and a long, gentle settle into 1,
 * drawn as two cubic segments from (0, 0) through (0.166666, 0.4) to (1, 1).
 */
public class EmphasizedInterpolator extends PathInterpolator {
    public EmphasizedInterpolator() {
        super(createPath());
    }

    private static Path createPath() {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.cubicTo(0.05f, 0f, 0.133333f, 0.06f, 0.166666f, 0.4f);
        path.cubicTo(0.208333f, 0.82f, 0.25f, 1f, 1f, 1f);
        return path;
    }
}
