/*
 * Click handler for the home screen's two navigation buttons. Type 0 opens MainActivity and any
 * other value opens PickupLineActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.HomeActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.MainActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int type;

    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // setIntent replaces the home activity's own intent with the new one. Later
                // getIntent() calls on the home activity therefore return this navigation intent,
                // not the intent that launched it.
                activity.setIntent(new Intent(activity, MainActivity.class));
                activity.startActivity(activity.getIntent());
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setIntent(new Intent(activity, PickupLineActivity.class));
                activity.startActivity(activity.getIntent());
            }
        }
    }
}
