/*
 * Immutable sticker row; StickerDao_Impl builds it from the id, name and url columns, in that
 * order.
 */
package model;

/**
 * One row of the stickers table: a sticker's image name and, in url, the dbName of its pack.
 */
public final class EmojiItem {
    public final int id;
    public final String name;
    public final String url;

    public EmojiItem(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
