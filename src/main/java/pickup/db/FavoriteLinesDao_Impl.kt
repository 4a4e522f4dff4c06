/*
 * Favourites DAO over fav_pickup_lines_table. Writes go straight to the writable database through
 * write; reads go through read, which maps the cursor into FavoriteLineEntity objects. Only the
 * two reads are suspend functions; the writes run on the caller's thread.
 */
package pickup.db

import entity.FavoriteLineEntity
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** FavoriteLinesDao as Room would generate it; the suspend functions run on Dispatchers.IO. */
class FavoriteLinesDao_Impl(private val db: RoomDatabase) : FavoriteLinesDao {
    /**
     * nullif sends NULL for the default id 0, letting SQLite assign an id; OR REPLACE overwrites a
     * row that has the same key.
     */
    override fun insertFavorite(favoriteLine: FavoriteLineEntity) =
        write("INSERT OR REPLACE INTO fav_pickup_lines_table (id,category,line) VALUES (nullif(?, 0),?,?)",
            favoriteLine.id, favoriteLine.category, favoriteLine.line)

    /**
     * Matches by id alone, so the entity needs its stored id; one built with the default 0 deletes
     * nothing unless a row has id 0.
     */
    override fun deleteFavorite(favoriteLine: FavoriteLineEntity) =
        write("DELETE FROM fav_pickup_lines_table WHERE id = ?", favoriteLine.id)

    override suspend fun getAllFavorites(): List<FavoriteLineEntity> = withContext(Dispatchers.IO) {
        read("SELECT * FROM fav_pickup_lines_table")
    }

    override suspend fun getFavByLineAndCategory(category: String?, line: String?): FavoriteLineEntity? = withContext(Dispatchers.IO) {
        // Returns null when no row matches, and also when either argument is null, since = NULL
        // never holds in SQL.
        read("SELECT * FROM fav_pickup_lines_table WHERE category = ? AND line = ? LIMIT 1", category, line).firstOrNull()
    }

    /**
     * The vararg arrives as an array and is passed to execSQL as its bind arguments, in order.
     */
    private fun write(sql: String, vararg args: Any) = db.openHelper.writableDatabase.execSQL(sql, args)

    /**
     * Arguments are bound to the ? marks in order, and use closes the cursor even if mapping
     * throws.
     */
    private fun read(sql: String, vararg args: String?): List<FavoriteLineEntity> =
        db.query(sql, args).use { c ->
            val id = c.getColumnIndexOrThrow("id")
            val category = c.getColumnIndexOrThrow("category")
            val line = c.getColumnIndexOrThrow("line")
            // Builds exactly count entities, moving the cursor once before each, so row i becomes
            // element i.
            List(c.count) {
                c.moveToNext()
                FavoriteLineEntity(c.getInt(id), c.getString(category), c.getString(line))
            }
        }
}
