/*
 * Hides one view when an animation finishes, setting it to GONE so it also stops taking layout
 * space.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener that hides its view once the animation ends (LikeStateObserver's like and
 * unlike animations), then removes itself. kind changes nothing.
 */
public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;

    public final View view;

    public HideOnAnimationEndListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        // Detaches itself, so running the same animator again does not hide the view a second
        // time.
        animation.removeListener(this);
    }
}
