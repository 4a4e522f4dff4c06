/*
 * Immutable value for one pickup line: every field is final and set once by the constructor, and
 * text carries the row's line column.
 */
package entity;

/**
 * One row of pickuplines_table; the line's text is its column line.
 */
public final class PickupLineEntity {
    public final int id;
    public final int position;
    public final String category;
    public final String text;

    public PickupLineEntity(int id, int position, String category, String text) {
        this.id = id;
        this.position = position;
        this.category = category;
        this.text = text;
    }
}
