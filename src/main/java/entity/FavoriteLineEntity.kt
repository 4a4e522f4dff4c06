package entity

/**
 * One row of fav_pickup_lines_table.
 */
class FavoriteLineEntity(@JvmField val id: Int = 0, @JvmField val category: String, @JvmField val line: String)
