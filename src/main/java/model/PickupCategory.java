/*
 * Immutable value: the constructor stores count, categoryId and categoryImage unchanged, and
 * nothing here checks them, so either string may be null.
 */
package model;

/**
 * One pickup-line category row: its line count, its name (may hold "18+") and its emoji.
 */
public final class PickupCategory {
    public final int count;
    public final String categoryId;
    public final String categoryImage;

    public PickupCategory(int count, String categoryId, String categoryImage) {
        this.count = count;
        this.categoryId = categoryId;
        this.categoryImage = categoryImage;
    }
}
