/*
 * Room access to the favorites table: add a row, remove a row, read all rows, or find one row by
 * category and line.
 */
package pickup.db

import entity.FavoriteLineEntity
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteLinesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorite(favoriteLine: FavoriteLineEntity)
    @Delete fun deleteFavorite(favoriteLine: FavoriteLineEntity)
    @Query("SELECT * FROM fav_pickup_lines_table") suspend fun getAllFavorites(): List<FavoriteLineEntity>
    /**
     * Yields null when nothing matches; a null argument compares as unknown in SQL, so it never
     * matches.
     */
    @Query("SELECT * FROM fav_pickup_lines_table WHERE category = :category AND line = :line LIMIT 1")
    suspend fun getFavByLineAndCategory(category: String?, line: String?) : FavoriteLineEntity?
}
