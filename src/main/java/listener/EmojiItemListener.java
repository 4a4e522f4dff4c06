/*
 * Implementers supply loadImage; the default onItemClick passes the tapped position straight
 * through as the index.
 */
package listener;

import listeners.OnItemClickListener;

/**
 * The gallery's name for a tapped sticker: the grid's onItemClick loads that sticker.
 */
public interface EmojiItemListener extends OnItemClickListener {
    void loadImage(int index);

    @Override
    default void onItemClick(int position) {
        loadImage(position);
    }
}
