/*
 * Room interface for pickuplines_table: one read by category and one batch write, both suspend
 * functions called from coroutines.
 */
package pickup.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.PickupLineEntity

@Dao
interface PickupLinesDao {
    /**
     * A null category matches no row.
     */
    @Query("SELECT * FROM pickuplines_table WHERE category = :category")
    suspend fun getPickupLinesByCategory(category: String?): List<PickupLineEntity>
    /**
     * A row whose key already exists is overwritten instead of failing the whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(lines: List<PickupLineEntity>)
}
