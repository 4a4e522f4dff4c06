/*
 * Holds the two text views of one pager page, the line text and the position counter, which
 * PagerAdapter fills on bind. The title comes from the lineText id and the subtitle from
 * countText.
 */
package app.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final TextView titleText;
    @NotNull
    private final TextView subtitleText;

    @NotNull
    public final TextView getTitleText() {
        return this.titleText;
    }

    @NotNull
    public final TextView getSubtitleText() {
        return this.subtitleText;
    }

    public PageViewHolder(@NotNull View view) {
        super(view);
       View findViewById = view.findViewById(R.id.lineText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.countText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleText = (TextView) findViewById2;
        // No reference to the card is kept. The null check and the cast still require the layout
        // to hold a CardView with the pageCard id.
        View findViewById4 = view.findViewById(R.id.pageCard);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        CardView cardView = (CardView) findViewById4;
    }
}
