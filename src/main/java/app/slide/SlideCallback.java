package app.slide;

import E1.h;

import android.view.View;

/**
 * Shared event contract for a slide; DEFAULTS is one constant created when the interface
 * initializes.
 */
public interface SlideCallback {
    h DEFAULTS = new h(17);

    void onSlideChild(View view, int position);

    void onSlideEnd();

    void onSlideProgress(float percent);

    void onSlideStart();
}
