/*
 * Concrete custom-emoji database. Its open helper runs schema 0 of EmojiSchemaDelegate, and
 * invalidation and clearing cover its single table.
 */
package customEmoji;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** CustomEmojiDatabase as Room would generate it. */
public final class CustomEmojiDatabase_Impl extends CustomEmojiDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return schemaOpenHelper(config, 0, "6c8d1c858a89ddf3d7d81e17700c3553");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only custom_emojis is tracked, so Room notifies observers of that table alone.
        return new InvalidationTracker(this, "custom_emojis");
    }

    @Override
    public void clearAllTables() {
        clearTables("custom_emojis");
    }
}
