/*
 * Declares the callbacks a slide animation reports through: start, per-child placement, percent
 * progress and end.
 */
package app.slide;

import android.view.View;

public interface SlideCallback {
    DefaultSlideCallback DEFAULTS = new DefaultSlideCallback(17);

    void onSlideChild(View view, int position);

    void onSlideEnd();

    void onSlideProgress(float percent);

    void onSlideStart();
}
