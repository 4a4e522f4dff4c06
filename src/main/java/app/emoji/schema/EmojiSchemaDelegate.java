/*
 * Supplies Room's open helper with the table steps for four databases, choosing one by schemaId: 0
 * for custom_emojis, 1 for stickers, 2 for fav_emojis, and any other value for the two pickup line
 * tables. Room drives it through its lifecycle: createAllTables on a fresh file, onPreMigrate
 * before migrations, dropAllTables when tables are rebuilt destructively, onValidateSchema to
 * compare the live tables with the expected ones, and onCreate and onOpen afterwards. The database
 * field must hold the generated database class that matches schemaId, because the callback
 * branches cast it to that type. Every table set is declared at version 1 and writes its own
 * identity hash into room_master_table.
 */
package app.emoji.schema;

import androidx.room.RoomOpenHelper.ValidationResult;

import customEmoji.CustomEmojiDatabase_Impl;

import database.EmojiDatabase_Impl;
import database.favoriteDatabase.FavEmojiDatabase_Impl;
import database.pickuplines.PickupLineDatabase_Impl;

import callbacks.CallbackCast;
import androidx.room.util.DBUtil;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class EmojiSchemaDelegate extends Delegate {
    /**
     * Selects the table set for every callback; any value outside 0 to 2, negative ones included,
     * falls through to the pickup line schema.
     */
    public final int schemaId;

    /**
     * Owner of the connection; dropAllTables, onCreate and onOpen cast it to the generated class
     * for schemaId, so a mismatched pair fails with ClassCastException at the first of those
     * calls.
     */
    public final RoomDatabase database;

    public EmojiSchemaDelegate(RoomDatabase database, int schemaId) {
        // Passes schema version 1 to Room, which compares it with the version stored in the file
        // to decide whether migrations have to run.
        super(1);
        this.schemaId = schemaId;
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every branch creates its tables with IF NOT EXISTS, so running it on a file that already
        // holds them changes nothing except the master row, which INSERT OR REPLACE overwrites at
        // the fixed id 42.
        switch (schemaId) {
            case 0: {
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_emojis` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `image` BLOB NOT NULL)");
                // room_master_table keeps a single row at id 42 whose identity hash Room checks on
                // later opens to detect that the stored schema no longer matches this code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash literal is different in each branch, so each database file records
                // which of the four table sets created it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c8d1c858a89ddf3d7d81e17700c3553')");
                break;
            }
            case 1: {
                // The url column is NOT NULL while name stays nullable; onValidateSchema expects
                // exactly these flags for the stickers table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3326b56877b2927daac7295d8507de97')");
                break;
            }
            case 2: {
                db.execSQL("CREATE TABLE IF NOT EXISTS `fav_emojis` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` BLOB NOT NULL, `isFavorite` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '176fb443e73c3d14bf9d45b1fa2645e6')");
                break;
            }
            default: {
                // Two tables belong to this schema, so both are created before the single master
                // row is written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pickuplines_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `position` INTEGER NOT NULL, `line` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `fav_pickup_lines_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `line` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b7482eadc8956647f8cfa08872421a2')");
                break;
            }
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the tables of the selected schema and leaves room_master_table in place, then
        // looks at the callback list of the matching database class; a null or empty list makes
        // the method return with no further work.
        RoomDatabase roomDatabase = this.database;
        Iterator it;
        switch (schemaId) {
            case 0: {
                db.execSQL("DROP TABLE IF EXISTS `custom_emojis`");
                if (((CustomEmojiDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((CustomEmojiDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            case 1: {
                db.execSQL("DROP TABLE IF EXISTS `stickers`");
                // reading the static field makes sure the class is initialized
                int initMarker = EmojiDatabase_Impl.initMarker;
                if (((EmojiDatabase_Impl) roomDatabase).mCallbacks != null) {
                    it = ((EmojiDatabase_Impl) roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            case 2: {
                db.execSQL("DROP TABLE IF EXISTS `fav_emojis`");
                if (((FavEmojiDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((FavEmojiDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            default: {
                // Both pickup line tables are dropped, the same pair that createAllTables creates
                // and onValidateSchema checks.
                db.execSQL("DROP TABLE IF EXISTS `pickuplines_table`");
                db.execSQL("DROP TABLE IF EXISTS `fav_pickup_lines_table`");
                if (((PickupLineDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((PickupLineDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs no SQL for any schema; it only consults the callback list of the matching database
        // class and returns when that list is null or empty.
        RoomDatabase roomDatabase = this.database;
        Iterator it;
        switch (schemaId) {
            case 0: {
                if (((CustomEmojiDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((CustomEmojiDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            case 1: {
                int initMarker = EmojiDatabase_Impl.initMarker;
                if (((EmojiDatabase_Impl) roomDatabase).mCallbacks != null) {
                    it = ((EmojiDatabase_Impl) roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            case 2: {
                if (((FavEmojiDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((FavEmojiDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            default: {
                if (((PickupLineDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((PickupLineDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Each branch first stores the opened connection on the database object and then sets up
        // the invalidation tracker on that same connection, before the callback list is consulted
        // as in the other lifecycle methods.
        RoomDatabase roomDatabase = this.database;
        Iterator it;
        switch (schemaId) {
            case 0: {
                ((CustomEmojiDatabase_Impl)roomDatabase).mDatabase = db;
                ((CustomEmojiDatabase_Impl)roomDatabase).internalInitInvalidationTracker(db);
                if (((CustomEmojiDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((CustomEmojiDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            case 1: {
                int initMarker = EmojiDatabase_Impl.initMarker;
                ((EmojiDatabase_Impl) roomDatabase).mDatabase = db;
                ((EmojiDatabase_Impl) roomDatabase).internalInitInvalidationTracker(db);
                if (((EmojiDatabase_Impl) roomDatabase).mCallbacks != null) {
                    it = ((EmojiDatabase_Impl) roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            case 2: {
                ((FavEmojiDatabase_Impl)roomDatabase).mDatabase = db;
                ((FavEmojiDatabase_Impl)roomDatabase).internalInitInvalidationTracker(db);
                if (((FavEmojiDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((FavEmojiDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
                return;
            }
            default: {
                ((PickupLineDatabase_Impl)roomDatabase).mDatabase = db;
                ((PickupLineDatabase_Impl)roomDatabase).internalInitInvalidationTracker(db);
                if (((PickupLineDatabase_Impl)roomDatabase).mCallbacks != null) {
                    it = ((PickupLineDatabase_Impl)roomDatabase).mCallbacks.iterator();
                    if (!it.hasNext()) return;
                    CallbackCast.check(it.next());
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room drops the FTS content sync triggers it created before migrations run; all four
        // branches make the same call, so the value of schemaId makes no difference here.
        switch (schemaId) {
            case 0: {
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
            case 1: {
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
            case 2: {
                DBUtil.dropFtsSyncTriggers(db);
                break;
            }
            default:{
                DBUtil.dropFtsSyncTriggers(db);
            }
        }
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each branch builds the expected TableInfo from literal column definitions, reads the
        // live table with TableInfo.read and compares the two; on a mismatch it returns an invalid
        // result whose message shows both, otherwise a valid result with no message.
        switch (schemaId) {
            case 0: {
                HashMap<String, Column> columns = new HashMap<>(4);
                // Column arguments are name, SQL type, not-null flag, position in the primary key
                // (1 for id, 0 for the rest) and default value; name is the only nullable column
                // of this table.
                columns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                columns.put("name", new Column("name", "TEXT", false, 0, null, 1));
                columns.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                columns.put("image", new Column("image", "BLOB", true, 0, null, 1));
                // Empty sets declare that the table is expected to have no foreign keys and no
                // indices.
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("custom_emojis", columns, foreignKeys, indices);

                // A table missing from the file reads back with no columns, so it fails the
                // comparison below instead of raising an error.
                TableInfo found = TableInfo.read(db, "custom_emojis");
                if (!expected.equals(found)) {
                    // The message names the table and the entity class mapped to it, then prints
                    // the expected and found descriptions one after the other.
                    return new ValidationResult(false, "custom_emojis(customEmoji.CustomEmojiEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new ValidationResult(true, null);
            }
            case 1: {
                HashMap<String, Column> columns = new HashMap<>(3);
                columns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                columns.put("name", new Column("name", "TEXT", false, 0, null, 1));
                columns.put("url", new Column("url", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("stickers", columns, foreignKeys, indices);

                TableInfo found = TableInfo.read(db, "stickers");
                if (!expected.equals(found)) {
                    // The stickers table is reported under an entity class from a different
                    // package than the other tables, taken as it stands.
                    return new ValidationResult(false, "stickers(database.EmojiEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new ValidationResult(true, null);
            }
            case 2: {
                HashMap<String, Column> columns = new HashMap<>(3);
                columns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                columns.put("image", new Column("image", "BLOB", true, 0, null, 1));
                // isFavorite is declared as a NOT NULL INTEGER, matching the column that
                // createAllTables creates for fav_emojis.
                columns.put("isFavorite", new Column("isFavorite", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("fav_emojis", columns, foreignKeys, indices);

                TableInfo found = TableInfo.read(db, "fav_emojis");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "fav_emojis(database.favoriteDatabase.FavEmojiEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new ValidationResult(true, null);
            }
            default: {
                HashMap<String, Column> columns = new HashMap<>(4);
                columns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                columns.put("category", new Column("category", "TEXT", true, 0, null, 1));
                columns.put("position", new Column("position", "INTEGER", true, 0, null, 1));
                columns.put("line", new Column("line", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("pickuplines_table", columns, foreignKeys, indices);

                TableInfo found = TableInfo.read(db, "pickuplines_table");
                // The first table is checked before the second, so when both differ only the
                // pickuplines_table mismatch is reported and fav_pickup_lines_table is never read.
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "pickuplines_table(database.pickuplines.PickupLineEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                // The favourite table has no position column, so it declares three columns where
                // pickuplines_table declares four.
                HashMap<String, Column> favColumns = new HashMap<>(3);
                favColumns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                favColumns.put("category", new Column("category", "TEXT", true, 0, null, 1));
                favColumns.put("line", new Column("line", "TEXT", true, 0, null, 1));
                HashSet favForeignKeys = new HashSet<>(0);
                HashSet favIndices = new HashSet<>(0);
                TableInfo expectedFav = new TableInfo("fav_pickup_lines_table", favColumns, favForeignKeys, favIndices);

                TableInfo foundFav = TableInfo.read(db, "fav_pickup_lines_table");
                if (!expectedFav.equals(foundFav)) {
                    return new ValidationResult(false, "fav_pickup_lines_table(database.pickuplines.FavPickupLineEntity).\n Expected:\n" + expectedFav + "\n Found:\n" + foundFav);
                }
                // Reached only when both pickup line tables match their expected definitions.
                return new ValidationResult(true, null);
            }
        }
    }
}
