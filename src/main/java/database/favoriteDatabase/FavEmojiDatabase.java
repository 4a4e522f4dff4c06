package database.favoriteDatabase;

import db.SchemaDatabase;

/**
 * The favourite emojis: EmojiSchemaDelegate's schema 2.
 */
public abstract class FavEmojiDatabase extends SchemaDatabase {
}
