/*
 * Runnable that holds one of two steps for PickupLineDetailActivity, chosen by the type passed in.
 * Nothing happens until something runs it.
 */
package app.ui;

import android.view.View;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * type 0 shows and starts the hint animation. Any other value calls updateCardScales.
 */
public final class PickupLineDetailTask implements Runnable {
    public final int type;

    public final PickupLineDetailActivity activity;

    public PickupLineDetailTask(PickupLineDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Unlike the sibling tasks, this branch has no null check around the binding. What
                // happens when it is unset depends on getBinding().
                LottieAnimationView animationView = this.activity.getBinding().swipeHintAnimation;
                // The view is shown before playAnimation() is called on it.
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The card scaling is left entirely to the activity. This task passes no
                // arguments.
                this.activity.updateCardScales();
            }
        }
    }
}
