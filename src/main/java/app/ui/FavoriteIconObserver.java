/*
 * Observes the favorite flag for the pickup line detail screen and swaps the heart icon in its
 * binding. True shows the favorite drawable and false shows the unfavorite one.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteIconObserver implements Observer {
    public final PickupLineDetailActivity activity;

    public FavoriteIconObserver(PickupLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean isFavorite = (Boolean)value;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // A null emission fails here with a NullPointerException before any icon changes.
        Intrinsics.checkNotNull(isFavorite);
        if (isFavorite.booleanValue()) {
            activity.getBinding().ivFavorite.setImageResource(R.drawable.ic_favorite);
        } else {
            activity.getBinding().ivFavorite.setImageResource(R.drawable.ic_unfavorite);
        }
    }
}
