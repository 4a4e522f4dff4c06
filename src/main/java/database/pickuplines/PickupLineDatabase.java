/*
 * Abstract Room database for pickup lines and favourites, exposing one DAO per table.
 */
package database.pickuplines;

import db.SchemaDatabase;

import pickup.db.FavoriteLinesDao;
import pickup.db.PickupLinesDao;

/**
 * The pickup lines and the favourite ones: EmojiSchemaDelegate's pickup-line schema (3).
 */
public abstract class PickupLineDatabase extends SchemaDatabase {
    /**
     * Both DAOs are created lazily, once per instance, by the concrete class.
     */
    public abstract PickupLinesDao pickupLinesDao();

    public abstract FavoriteLinesDao favoriteLinesDao();
}
