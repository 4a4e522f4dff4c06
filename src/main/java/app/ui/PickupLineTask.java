/*
 * Runnable for deferred UI work on PickupLineActivity, with the step chosen by the type passed in.
 * Both branches read fields of the activity and throw UninitializedPropertyAccessException when a
 * field is null, so the work is never skipped silently.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineActivity;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PickupLineBinding;

import kotlin.jvm.internal.Intrinsics;

import util.InAppViewTask;

/**
 * type 0 hides the in-app layout. Any other value refreshes the pickup line adapter.
 */
public final class PickupLineTask implements Runnable {
    public final int type;

    public final PickupLineActivity activity;

    public PickupLineTask(PickupLineActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                PickupLineBinding binding = this.activity.binding;
                if (binding != null) {
                    // InAppViewTask acts on the binding's svInapp layout, with mode 0.
                    ConstraintLayout inAppLayout = binding.svInapp;
                    Intrinsics.checkNotNullExpressionValue(inAppLayout, "svInapp");
                    // Hiding it is posted through runOnUiThread, but the adapter refresh below
                    // runs on the calling thread.
                    activity.runOnUiThread(new InAppViewTask(this.activity, inAppLayout, 0));
                    break;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // RecyclerView expects adapter notifications on the main thread. This branch does
                // not switch threads itself.
                RecyclerView.Adapter adapter = this.activity.pickupLineAdapter;
                if (adapter != null) {
                    // notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pickupLineAdapter");
                    throw null;
                }
            }
        }
    }
}
