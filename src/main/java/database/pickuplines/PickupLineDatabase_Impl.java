/*
 * Concrete pickup-line database running schema 3 of EmojiSchemaDelegate. It tracks and clears both
 * of its tables, and builds each DAO lazily, once per database, using double-checked locking.
 */
package database.pickuplines;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import pickup.db.FavoriteLinesDao;
import pickup.db.FavoriteLinesDao_Impl;
import pickup.db.PickupLinesDao;
import pickup.db.PickupLinesDao_Impl;

/** PickupLineDatabase as Room would generate it. */
public final class PickupLineDatabase_Impl extends PickupLineDatabase {
    /**
     * volatile, so the unlocked null checks in the getters never see a half-built DAO.
     */
    private volatile PickupLinesDao _pickupLinesDao;
    private volatile FavoriteLinesDao _favoriteLinesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return schemaOpenHelper(config, 3, "1b7482eadc8956647f8cfa08872421a2");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both tables are tracked, so a write to either notifies observers of that table.
        return new InvalidationTracker(this, "pickuplines_table", "fav_pickup_lines_table");
    }

    @Override
    public void clearAllTables() {
        // Both tables are deleted in one transaction, so a failure leaves both as they were.
        clearTables("pickuplines_table", "fav_pickup_lines_table");
    }

    @Override
    public PickupLinesDao pickupLinesDao() {
        if (_pickupLinesDao == null) {
            // Locks on the database itself, so both DAO getters share one monitor; the second
            // check stops a thread that waited here from building a second DAO.
            synchronized (this) {
                if (_pickupLinesDao == null) {
                    _pickupLinesDao = new PickupLinesDao_Impl(this);
                }
            }
        }
        return _pickupLinesDao;
    }

    @Override
    public FavoriteLinesDao favoriteLinesDao() {
        if (_favoriteLinesDao == null) {
            synchronized (this) {
                if (_favoriteLinesDao == null) {
                    _favoriteLinesDao = new FavoriteLinesDao_Impl(this);
                }
            }
        }
        return _favoriteLinesDao;
    }
}
