// Stand-in for the card-stack library (com.yuyakaido.android:cardstackview), which is not served here:
// only what the app calls, written from its callers.
package com.yuyakaido.android.cardstackview;

/** Where the cards under the top one peek out. */
public enum StackFrom {
    /**
     * The library has more values than Top.
     */
    Top
}
