package model

/**
 * One emoji pack of the packs screen: its title (may hold "18+"), the pack's key in the sticker
 * database, its sticker count, its icon drawable and its stickers.
 */
class ProductItem(
    @JvmField val name: String,
    @JvmField val dbName: String,
    @JvmField val count: Int,
    @JvmField val icon: Int,
    @JvmField val list: List<Any>
)
