/*
 * Holds the views of one category card so a row can be bound without searching its layout again.
 * The constructor looks up seven child views once, and the getters hand them out to HomeAdapter,
 * which sets the texts, the badge and lock visibility and the thumbnail image. The holder keeps no
 * data of its own, so everything on screen comes from the most recent bind.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final TextView titleText;
    @NotNull
    private final TextView countText;
    @NotNull
    private final ImageView lockOverlay;
    @NotNull
    private final ImageView premiumBadge;
    @NotNull
    private final ImageView thumbnail;
    @NotNull
    private final CardView cardView;
    @NotNull
    private final ImageView newBadge;

    @NotNull
    public final TextView getTitleText() {
        return this.titleText;
    }

    @NotNull
    public final TextView getCountText() {
        return this.countText;
    }

    @NotNull
    public final ImageView getLockOverlay() {
        return this.lockOverlay;
    }

    @NotNull
    public final ImageView getPremiumBadge() {
        return this.premiumBadge;
    }

    @NotNull
    public final ImageView getThumbnail() {
        return this.thumbnail;
    }

    @NotNull
    public final CardView getCardView() {
        return this.cardView;
    }

    @NotNull
    public final ImageView getNewBadge() {
        return this.newBadge;
    }

    /**
     * Every lookup must succeed. A missing id makes the null check throw, and a view of another
     * class makes the cast throw ClassCastException, so the inflated layout must define all seven
     * ids with matching widget types.
     */
    public CategoryViewHolder(@NotNull View view) {
        super(view);
        View findViewById = view.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        // The count text is found under the stickerCountText id, while ItemViewHolder reads
        // countText from its own layout.
        View findViewById2 = view.findViewById(R.id.stickerCountText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.countText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.lock_overlay);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.lockOverlay = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.premiumBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.premiumBadge = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.cardView);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.cardView = (CardView) findViewById6;
        // The newThumbBadge view backs the new badge, which HomeAdapter sets to GONE on every
        // bind.
        View findViewById7 = view.findViewById(R.id.newThumbBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.newBadge = (ImageView) findViewById7;
    }
}
