/*
 * Checks the Room databases under the schema delegate. Each one is created, written, closed and
 * reopened so that both creation and the check on opening pass, a custom-emoji row read twice
 * gives equal entities, and files whose tables differ from the entities are refused with an
 * IllegalStateException naming the table and its entity class. build gives every database
 * main-thread queries because the tests query on the test thread.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.emoji.schema.CustomEmojiEntity;

import customEmoji.CustomEmojiDatabase;
import database.EmojiDatabase;
import database.favoriteDatabase.FavEmojiDatabase;
import database.pickuplines.PickupLineDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** EmojiSchemaDelegate's four databases. A file as downloaded (no room_master_table) is read by GalleryTest. */
@RunWith(RobolectricTestRunner.class)
public class SchemaDelegateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private <T extends RoomDatabase> T build(Class<T> type, String name) {
        // Room refuses queries on the main thread unless this is allowed, and Robolectric runs
        // tests on that thread.
        return Room.databaseBuilder(context, type, name).allowMainThreadQueries().build();
    }

    /** Created fresh, a row written, opened again: identity hash and tables pass. */
    private void createThenReopen(Class<? extends RoomDatabase> type, String name, String table, String row) {
        RoomDatabase fresh = build(type, name);
        // The row literal must match the table's column order; custom_emojis takes (id, name,
        // position, image), so (1, 'smile', 0, x'00') fills them in that order.
        fresh.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO " + table + " VALUES " + row);
        fresh.close();
        RoomDatabase again = build(type, name);
        // Exactly one row after reopening shows that the second open kept the existing file rather
        // than recreating it.
        try (Cursor c = again.getOpenHelper().getWritableDatabase().query("SELECT count(*) FROM " + table)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        again.close();
    }

    @Test
    public void allFourDatabasesAreCreatedAndOpenedAgain() {
        createThenReopen(CustomEmojiDatabase.class, "customDB", "custom_emojis", "(1, 'smile', 0, x'00')");
        createThenReopen(EmojiDatabase.class, "dom_sar_astra.sqlite", "stickers", "(1, 'astra_basic_1', 'astra_basic')");
        createThenReopen(FavEmojiDatabase.class, "favDB", "fav_emojis", "(1, x'00', 1)");
        createThenReopen(PickupLineDatabase.class, "pickup_lines.db", "fav_pickup_lines_table", "(1, 'comic', 'a line')");
    }

    /** The same custom_emojis row read twice gives equal entities, though their images are two arrays. */
    @Test
    public void aCustomEmojiRowReadTwiceGivesEqualEntities() {
        CustomEmojiDatabase db = build(CustomEmojiDatabase.class, "customDB");
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO custom_emojis VALUES (1, 'smile', 0, x'00ff')");
        CustomEmojiEntity[] read = new CustomEmojiEntity[2];
        for (int i = 0; i < 2; i++) {
            try (Cursor c = db.getOpenHelper().getWritableDatabase().query("SELECT id, position, name, image FROM custom_emojis")) {
                assertTrue(c.moveToFirst());
                // The columns are selected in constructor order (id, position, name, image), which
                // differs from the table's own order.
                read[i] = new CustomEmojiEntity(c.getInt(0), c.getInt(1), c.getString(2), c.getBlob(3));
            }
        }
        // The two reads give distinct arrays with equal contents, so equality and hashCode must
        // compare the image bytes.
        assertEquals(read[0], read[1]);
        assertEquals(read[0].hashCode(), read[1].hashCode());
        db.close();
    }

    private SQLiteDatabase file(String name) {
        // The databases directory may not exist before anything has been opened, so it is created
        // first.
        context.getDatabasePath(name).getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
    }

    @Test
    public void fileWhoseTablesDifferIsRefusedWithTheDelegatesMessage() {
        SQLiteDatabase db = file("dom_sar_astra.sqlite");
        // This stickers table lacks the url column, so Room's check fails when the first DAO query
        // opens the file.
        db.execSQL("CREATE TABLE stickers (id INTEGER PRIMARY KEY NOT NULL, name TEXT)");
        db.close();
        EmojiDatabase stickers = build(EmojiDatabase.class, "dom_sar_astra.sqlite");
        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> stickers.stickerDao().getStickers("astra_basic"));
        // The message names the table with its entity class and is followed by the expected
        // schema.
        assertTrue(refused.getMessage(), refused.getMessage().contains("stickers(database.EmojiEntity).\n Expected:\n"));

        // The pickup-line schema checks its second table too.
        db = file("pickup_lines.db");
        db.execSQL("CREATE TABLE pickuplines_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " category TEXT NOT NULL, position INTEGER NOT NULL, line TEXT NOT NULL)");
        // fav_pickup_lines_table gets only id and line, one column fewer than the three-value row
        // the create test inserts, so the check must reach the second table and fail there.
        db.execSQL("CREATE TABLE fav_pickup_lines_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, line TEXT NOT NULL)");
        db.close();
        PickupLineDatabase lines = build(PickupLineDatabase.class, "pickup_lines.db");
        // Opening the writable database is enough to run the check.
        refused = assertThrows(IllegalStateException.class, () -> lines.getOpenHelper().getWritableDatabase());
        assertTrue(refused.getMessage(), refused.getMessage().contains("fav_pickup_lines_table(database.pickuplines.FavPickupLineEntity)"));
    }
}
