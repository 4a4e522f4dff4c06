/*
 * Dialog button handler that, for any button, closes the dialog and then finishes the pickup line
 * detail screen.
 */
package app.ui;

import android.content.DialogInterface;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishDialogListener  implements DialogInterface.OnClickListener {
    public final PickupLineDetailActivity activity;


   public FinishDialogListener(PickupLineDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PickupLineDetailActivity detailActivity = this.activity;
        Intrinsics.checkNotNullParameter(detailActivity, "this$0");
        // The dialog is dismissed first, so it does not outlive the activity that is finishing.
        dialog.dismiss();
        detailActivity.finish();
    }
}
