/*
 * Concrete favourites database. Its open helper runs schema 2 of EmojiSchemaDelegate, and
 * invalidation and clearing cover only fav_emojis.
 */
package database.favoriteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** FavEmojiDatabase as Room would generate it. */
public final class FavEmojiDatabase_Impl extends FavEmojiDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return schemaOpenHelper(config, 2, "176fb443e73c3d14bf9d45b1fa2645e6");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "fav_emojis");
    }

    @Override
    public void clearAllTables() {
        clearTables("fav_emojis");
    }
}
