/*
 * Click handler for PickupLineActivity, with the action chosen by the type passed in. Each branch
 * that reads an activity field throws UninitializedPropertyAccessException when that field is
 * still null.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineActivity;

import databinding.PickupLineBinding;

import kotlin.jvm.internal.Intrinsics;

import util.InAppViewTask;

/**
 * type 0 hides the in-app section, 1 closes the screen, and any other value starts the
 * premium purchase.
 */
public final class PickupLineClickListener implements View.OnClickListener {
    public final int type;

    public final PickupLineActivity activity;

    public PickupLineClickListener(PickupLineActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {

        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PickupLineBinding binding = activity.binding;
                if (binding != null) {
                    ConstraintLayout inAppLayout = binding.svInapp;
                    Intrinsics.checkNotNullExpressionValue(inAppLayout, "svInapp");
                    // The in-app layout is handed to InAppViewTask with mode 0 through
                    // runOnUiThread, which runs the task at once on the main thread and posts it
                    // otherwise.
                    activity.runOnUiThread(new InAppViewTask(activity, inAppLayout, 0));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This path finishes the screen directly. It shows no dialog and does not need the
                // binding.
                activity.finish();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                billing.BillingManager billing = activity.billing;
                if (billing != null) {
                    // The product id is the same string BaseActivity reads as the preference key
                    // for isPremium.
                    billing.purchase(activity, "com_premium_emoji");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billing");
                    throw null;
                }
            }
        }
    }
}
