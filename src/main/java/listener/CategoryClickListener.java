/*
 * Adapts list taps for the categories screen: implementers supply onCategorySelected, and the
 * default onItemClick forwards the row position unchanged.
 */
package listener;

import listeners.OnItemClickListener;

/**
 * The categories screen's name for a tapped row: the list's onItemClick selects that category.
 */
public interface CategoryClickListener extends OnItemClickListener {
    void onCategorySelected(int position);

    @Override
    default void onItemClick(int position) {
        onCategorySelected(position);
    }
}
