// Stand-in for the card-stack library (com.yuyakaido.android:cardstackview), which is not served here:
// only what the app calls, written from its callers.
package com.yuyakaido.android.cardstackview;

import android.view.View;

import app.slide.SlideDirection;

/** Events of CardStackLayoutManager. */
public interface CardStackListener {
    /** The top card is dragged; ratio runs from 0 (in place) to 1 (half the view away). */
    void onCardDragging(SlideDirection direction, float ratio);

    /**
     * Takes the app's SlideDirection, unlike the library's own Direction enum.
     */
    void onCardSwiped(SlideDirection direction);

    void onCardRewound();

    /** A drag ended below the swipe threshold and the card went back. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
