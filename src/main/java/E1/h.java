package E1;

import android.view.View;

import app.slide.SlideCallback;

/**
 * The default SlideCallback (SlideCallback.DEFAULTS): every event is ignored. kind changes nothing.
 */
public final class h implements SlideCallback {
    public final int kind;

    public h(int kind) {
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
