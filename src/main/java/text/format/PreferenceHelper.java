/*
 * Static helpers: a boolean writer and a purchased-list writer for the private "APPSPREF"
 * preferences, which the billing tests read back, plus two string helpers for sticker image
 * addresses.
 */
package text.format;

import android.content.Context;

/**
 * The app's preferences ("APPSPREF") and the sticker image addresses.
 */
public final class PreferenceHelper {
    /** Callers create it on first use; the members are static. */
    public static PreferenceHelper instance;

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background; readers in the same process see the new value
        // at once.
        context.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** The purchased product ids, each followed by "/". */
    public static void savePurchasedList(Context context, String list) {
        // Each restore writes the whole string again; BillingTest expects only currently owned ids
        // in it.
        context.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE).edit().putString("PURCHASEDLIST", list).apply();
    }

    /** The address the sticker images are under. */
    public static String getBaseUrl(Context context, String url) {
        // Returns url unchanged; context is not read.
        return url;
    }

    /** A sticker image's path under the base address. */
    public static String getImagePath(String name) {
        // For example "wink" gives "wink.png".
        return name + ".png";
    }
}
