/*
 * Implements PickupLinesDao directly over RoomDatabase. The read walks a cursor into entities. The
 * write inserts a whole batch inside one transaction with a single compiled statement.
 */
package pickup.db

import androidx.room.RoomDatabase
import entity.PickupLineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** PickupLinesDao as Room would generate it; the suspend functions run on Dispatchers.IO. */
class PickupLinesDao_Impl(private val db: RoomDatabase) : PickupLinesDao {
    override suspend fun getPickupLinesByCategory(category: String?): List<PickupLineEntity> = withContext(Dispatchers.IO) {
        db.query("SELECT * FROM pickuplines_table WHERE category = ?", arrayOf(category)).use { c ->
            val id = c.getColumnIndexOrThrow("id")
            val position = c.getColumnIndexOrThrow("position")
            val cat = c.getColumnIndexOrThrow("category")
            val line = c.getColumnIndexOrThrow("line")
            // List(c.count) calls the lambda once per row, in order, and each call moves the
            // cursor forward one row before reading it; a count of 0 gives an empty list.
            List(c.count) {
                c.moveToNext()
                PickupLineEntity(c.getInt(id), c.getInt(position), c.getString(cat), c.getString(line))
            }
        }
    }

    override suspend fun insertAll(lines: List<PickupLineEntity>) = withContext(Dispatchers.IO) {
        // One transaction for the batch: if any insert throws, none of the lines stay stored.
        db.runInTransaction(Runnable {
            // nullif(?, 0) stores a NULL id for entities built with id 0, as PickupLinesListener
            // builds them; any other id is kept and replaces the row with that id.
            db.compileStatement("INSERT OR REPLACE INTO pickuplines_table (id,category,position,line) VALUES (nullif(?, 0),?,?,?)")
                .use { statement ->
                    for (line in lines) {
                        // The same statement is reused: each line's binds overwrite the previous
                        // line's values before executeInsert.
                        statement.bindLong(1, line.id.toLong())
                        statement.bindString(2, line.category)
                        statement.bindLong(3, line.position.toLong())
                        statement.bindString(4, line.text)
                        statement.executeInsert()
                    }
                }
        })
    }
}
