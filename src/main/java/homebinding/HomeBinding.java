/*
 * Immutable holder of the home screen's root and its two cards; the constructor only stores what
 * the caller found, nulls included.
 */
package homebinding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_home: the root and its two cards.
 */
public final class HomeBinding {
    public final ConstraintLayout root;
    public final CardView firstCard;
    public final CardView secondCard;

    public HomeBinding(ConstraintLayout root, CardView firstCard, CardView secondCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
