/*
 * Unchecked cast to RoomDatabase.Callback: any other object throws ClassCastException, and null
 * comes back as null.
 */
package callbacks;

import androidx.room.RoomDatabase;

/**
 * The cast of a registered Room callback, as EmojiSchemaDelegate takes them from mCallbacks.
 */
public final class CallbackCast {
    public static RoomDatabase.Callback check(Object callback) {
        return (RoomDatabase.Callback) callback;
    }
}
