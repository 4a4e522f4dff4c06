/*
 * A SlideCallback whose four methods have empty bodies, so start, progress, child and end events
 * passed to it have no effect and change no state.
 */
package app.slide;

import android.view.View;

/**
 * The default SlideCallback (SlideCallback.DEFAULTS): every event is ignored. kind changes nothing.
 */
public final class DefaultSlideCallback implements SlideCallback {
    public final int kind;

    public DefaultSlideCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSlideChild(View view, int position) {
    }

    @Override
    public void onSlideEnd() {
    }

    @Override
    public void onSlideProgress(float percent) {
    }

    @Override
    public void onSlideStart() {
    }
}
