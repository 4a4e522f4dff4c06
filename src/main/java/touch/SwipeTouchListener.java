/*
 * Connects touches on the detail screen's views to PickupLineDetailActivity's binding.
 * DetailScreenTest relies on it to hide the swipe hint before its five-second idle timer shows the
 * hint again.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;

/**
 * Set on every view of the detail screen: any touch hides the swipe hint. It returns false, so the
 * touched view still gets its clicks and drags. kind changes nothing.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public final int kind;

    public final PickupLineDetailActivity activity;

    public SwipeTouchListener(int kind, PickupLineDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Runs for every action, DOWN, MOVE and UP alike; GONE also takes the hint out of layout.
        activity.getBinding().swipeHintAnimation.setVisibility(View.GONE);
        return false;
    }
}
