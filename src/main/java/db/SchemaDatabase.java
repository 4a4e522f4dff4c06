/*
 * Shared base of the four databases. Each concrete class's createOpenHelper calls schemaOpenHelper
 * with its schema id, which wires an EmojiSchemaDelegate into Room's open helper. mCallbacks is
 * copied from the configuration before the helper exists. mDatabase is pushed into RoomDatabase's
 * own field just before its invalidation tracker starts.
 */
package db;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import app.emoji.schema.EmojiSchemaDelegate;

/**
 * What Room's annotation processor would write into each of the four hand-written _Impl classes,
 * once. Their schemas are EmojiSchemaDelegate's; the delegate sits in another package and reads
 * mCallbacks, writes mDatabase and calls internalInitInvalidationTracker on the _Impl, which
 * RoomDatabase keeps protected: they are made public here.
 */
public abstract class SchemaDatabase extends RoomDatabase {
    /** Hides RoomDatabase's field: the callbacks registered on the builder. */
    public List<? extends RoomDatabase.Callback> mCallbacks;
    /** Hides RoomDatabase's field: set by the delegate on open, handed on to RoomDatabase below. */
    public volatile SupportSQLiteDatabase mDatabase;

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        // Order matters: RoomDatabase's hidden field must hold the open database before the
        // tracker setup below runs.
        super.mDatabase = mDatabase;
        super.internalInitInvalidationTracker(db);
    }

    /** The open helper running schema schemaId of EmojiSchemaDelegate, whose identity hash is identityHash. */
    protected SupportSQLiteOpenHelper schemaOpenHelper(DatabaseConfiguration config, int schemaId, String identityHash) {
        // Taken before the delegate is created, so the delegate can run the builder's callbacks on
        // create and open.
        mCallbacks = config.callbacks;
        // The same hash goes in both hash arguments, and Room checks the file's stored hash
        // against it when opening.
        RoomOpenHelper callback = new RoomOpenHelper(config, new EmojiSchemaDelegate(this, schemaId), identityHash, identityHash);
        // Uses the builder's open-helper factory and file name; a null name gives an in-memory
        // database.
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    /** clearAllTables of the _Impls. */
    protected void clearTables(String... tables) {
        // Throws on the main thread, since the deletes and VACUUM block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes commit together; if one throws, endTransaction runs without the success
            // mark and rolls them all back.
            beginTransaction();
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs even after a failure; a full WAL checkpoint writes the committed deletions into
            // the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
