/*
 * Concrete sticker database: schema 1 of EmojiSchemaDelegate, invalidation and clearing limited to
 * stickers, and one StickerDao per database instance.
 */
package database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** EmojiDatabase as Room would generate it. */
public final class EmojiDatabase_Impl extends EmojiDatabase {
    /** Read by EmojiSchemaDelegate, which so makes sure this class is initialized. */
    public static int initMarker;
    /**
     * volatile, so the unlocked first check in stickerDao never sees a half-built DAO set by
     * another thread.
     */
    private volatile StickerDao _stickerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return schemaOpenHelper(config, 1, "3326b56877b2927daac7295d8507de97");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "stickers");
    }

    @Override
    public void clearAllTables() {
        clearTables("stickers");
    }

    @Override
    public StickerDao stickerDao() {
        // Double-checked locking: the second check under the lock stops two threads that both saw
        // null from building two DAOs.
        if (_stickerDao == null) {
            synchronized (this) {
                if (_stickerDao == null) {
                    _stickerDao = new StickerDao_Impl(this);
                }
            }
        }
        return _stickerDao;
    }
}
