/*
 * Caches the five views of a pickup category row, which HomeAdapter fills in its second mode:
 * title, subtitle and count texts, a premium badge and a lock icon. The lookups run once in the
 * constructor, so binding only calls the getters.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final TextView titleText;
    @NotNull
    private final TextView subtitleText;
    @NotNull
    private final TextView countText;
    @NotNull
    private final ImageView premiumBadge;
    @NotNull
    private final ImageView lockIcon;

    @NotNull
    public final TextView getTitleText() {
        return this.titleText;
    }

    @NotNull
    public final TextView getSubtitleText() {
        return this.subtitleText;
    }

    @NotNull
    public final TextView getCountText() {
        return this.countText;
    }

    @NotNull
    public final ImageView getPremiumBadge() {
        return this.premiumBadge;
    }

    @NotNull
    public final ImageView getLockIcon() {
        return this.lockIcon;
    }

    /**
     * The inflated layout must provide each id with the matching widget type. A missing id makes
     * the null check throw, and a wrong type makes the cast throw.
     */
    public ItemViewHolder(@NotNull View view) {
        super(view);
        View findViewById = view.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.subtitleText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleText = (TextView) findViewById2;
        // PageViewHolder reads this same countText id as its subtitle.
        View findViewById3 = view.findViewById(R.id.countText);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.countText = (TextView) findViewById3;
        // The premium badge is found under the premiumIcon id, while CategoryViewHolder uses
        // premiumBadge.
        View findViewById4 = view.findViewById(R.id.premiumIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.premiumBadge = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.lockIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.lockIcon = (ImageView) findViewById5;
    }
}
