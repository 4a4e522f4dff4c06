/*
 * Keeps the shared custom-emoji database in a static field guarded by a static DatabaseLock; its
 * schema comes through SchemaDatabase.
 */
package customEmoji;

import db.DatabaseLock;
import db.SchemaDatabase;

/**
 * The user's own emojis (customDB): EmojiSchemaDelegate's schema 0. One instance, published under lock.
 */
public abstract class CustomEmojiDatabase extends SchemaDatabase {
    public static final DatabaseLock lock = new DatabaseLock();
    public static CustomEmojiDatabase instance;
}
