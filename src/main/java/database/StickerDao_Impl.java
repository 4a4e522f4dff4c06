/*
 * Runs the pack query directly: it binds dbName, reads every matching row into an EmojiItem, and
 * frees the cursor and the pooled statement whatever happens.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import model.EmojiItem;

/** StickerDao as Room would generate it. */
public final class StickerDao_Impl implements StickerDao {
    private final RoomDatabase __db;

    public StickerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<EmojiItem> getStickers(String dbName) {
        // Taken from Room's shared pool with one argument slot; the release in finally returns it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stickers WHERE url = ?", 1);
        // In SQL, url = NULL is never true, so a null name returns an empty list.
        if (dbName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, dbName);
        }
        // Fails fast when called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once; a missing column throws
            // IllegalArgumentException before any row is read.
            int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // Sized by the row count; no rows gives an empty list, never null.
            List<EmojiItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new EmojiItem(_cursor.getInt(_id), _cursor.getString(_name), _cursor.getString(_url)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
