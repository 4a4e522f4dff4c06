/*
 * Room DAO that reads the stickers of one pack by matching its url column.
 */
package database;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import model.EmojiItem;

@Dao
public interface StickerDao {
    /** The stickers of one pack; a null dbName matches none. */
    @Query("SELECT * FROM stickers WHERE url = :dbName")
    List<EmojiItem> getStickers(String dbName);
}
