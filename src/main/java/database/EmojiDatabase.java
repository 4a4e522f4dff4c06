/*
 * Abstract Room database for the stickers table, exposing its DAO; instances lets screens reuse
 * one built database per file.
 */
package database;

import java.util.LinkedHashMap;

import db.SchemaDatabase;

/**
 * The downloaded sticker database (dom_sar_astra.sqlite): EmojiSchemaDelegate's schema 1.
 */
public abstract class EmojiDatabase extends SchemaDatabase {
    /** The built databases by file name, shared by the screens that open them. */
    public static final LinkedHashMap<String, EmojiDatabase> instances = new LinkedHashMap<>();

    /**
     * Created lazily, once per database, by the concrete class.
     */
    public abstract StickerDao stickerDao();
}
