/*
 * Looks up every view of the pickup-line detail layout once, right after inflating, so the screen
 * reads views through fields instead of repeated lookups. inflate is the only way in: it inflates
 * with no parent and hands the root to the private constructor, which searches the root's subtree
 * for each id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * The views of activity_pickup_line (the pickup-line detail screen), one field per id.
 */
public final class ActivityPickupLineBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final LinearLayout backLayout;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final CardView favoriteCard;
    public final CardView copyCard;
    public final ImageView ivFavorite;
    public final FlexboxLayout emojiBackground;
    public final ConstraintLayout contentView;
    public final CardStackView cardStackView;
    public final TextView emptyView;
    public final LottieAnimationView swipeHintAnimation;
    public final LottieAnimationView likeAnimation;
    public final LottieAnimationView unlikeAnimation;

    /**
     * findViewById gives null for an id missing from this layout, so a field can be null instead
     * of failing here; a view of another type throws ClassCastException at its assignment.
     */
    private ActivityPickupLineBinding(ConstraintLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        backLayout = root.findViewById(R.id.backLayout);
        previousButton = root.findViewById(R.id.previousButton);
        nextButton = root.findViewById(R.id.nextButton);
        favoriteCard = root.findViewById(R.id.favoriteCard);
        copyCard = root.findViewById(R.id.copyCard);
        ivFavorite = root.findViewById(R.id.ivFavorite);
        emojiBackground = root.findViewById(R.id.emojiBackground);
        contentView = root.findViewById(R.id.contentView);
        cardStackView = root.findViewById(R.id.cardStackView);
        emptyView = root.findViewById(R.id.emptyView);
        swipeHintAnimation = root.findViewById(R.id.swipeHintAnimation);
        likeAnimation = root.findViewById(R.id.likeAnimation);
        unlikeAnimation = root.findViewById(R.id.unlikeAnimation);
    }

    public static ActivityPickupLineBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a ConstraintLayout. With no parent and
        // attachToRoot false, the root is not attached and gets no parent layout params, so the
        // caller must set it as content itself.
        return new ActivityPickupLineBinding((ConstraintLayout) inflater.inflate(R.layout.activity_pickup_line, null, false));
    }
}
