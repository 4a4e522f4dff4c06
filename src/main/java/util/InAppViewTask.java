/*
 * A Runnable that sets one view's visibility from kind, for posting to the UI thread.
 */
package util;

import android.app.Activity;
import android.view.View;

/**
 * Shows (kind 1) or hides (kind 0) a screen's in-app panel. Run it on the UI thread.
 */
public final class InAppViewTask implements Runnable {
    public final View panel;
    public final int kind;

    public InAppViewTask(Activity activity, View panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 hides the panel, and GONE also frees its layout space.
        panel.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
    }
}
