// Stand-in for the card-stack library (com.yuyakaido.android:cardstackview), which is not served here:
// only what the app calls, written from its callers.
package com.yuyakaido.android.cardstackview;

/** How cards may leave: by code (smoothScrollToPosition) and by the user's drag. */
public enum SwipeableMethod {
    /**
     * The library also offers Automatic, Manual and None.
     */
    AutomaticAndManual
}
