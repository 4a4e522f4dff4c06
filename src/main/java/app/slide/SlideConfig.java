/*
 * Holds immutable slide settings: direction, duration and interpolator, plus a mode that records
 * which constructor built the object. The explicit constructor sets mode 1, and the decelerating
 * one sets mode 0 with direction Bottom and duration 200. getDirection returns the stored
 * direction whatever the mode.
 */
package app.slide;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class SlideConfig {
    public final SlideDirection direction;
    public final Interpolator interpolator;
    public final int mode;

    public final int duration;

    public SlideConfig(SlideDirection direction, int duration, Interpolator interpolator) {
        mode = 1;
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public final SlideDirection getDirection() {
        switch (mode) {
            case 0:
            default:
                return direction;
        }
    }

    public SlideConfig(DecelerateInterpolator interpolator) {
        mode = 0;
        direction = SlideDirection.Bottom;
        duration = 200;
        this.interpolator = interpolator;
    }
}
