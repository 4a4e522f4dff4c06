/*
 * Runnable that holds a view and an alpha value, and applies that alpha to the view when it runs.
 */
package app.ui;

import android.view.View;

public final class ViewAlphaTask implements Runnable {
    public final View view;

    public final float alpha;

    public ViewAlphaTask(View view, float alpha) {
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        view.setAlpha(this.alpha);
    }
}
