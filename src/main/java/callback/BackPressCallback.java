/*
 * Handles the system back press for a ComponentActivity, choosing by kind between a confirmation
 * dialog and finishing at once.
 */
package callback;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;

import app.ui.DismissDialogListener;
import app.ui.FinishDialogListener;

/**
 * The system back. kind 2 (the detail screen) asks before leaving: "Yes" closes the screen, "No"
 * only the dialog. Any other kind closes the screen at once.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final ComponentActivity activity;

    public final int kind;

    public BackPressCallback(ComponentActivity activity, int kind) {
        // Passing true makes the callback start enabled, so it takes every back press while it is
        // registered.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 2) {
            // Because of the cast below, kind 2 may only be used with a PickupLineDetailActivity;
            // with any other activity the back press throws ClassCastException.
            new AlertDialog.Builder(activity)
                    .setMessage("Do you want to leave?")
                    .setPositiveButton("Yes", new FinishDialogListener((PickupLineDetailActivity) activity))
                    .setNegativeButton("No", new DismissDialogListener())
                    .show();
        } else {
            activity.finish();
        }
    }
}
