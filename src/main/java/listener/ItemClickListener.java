package listener;

import listeners.OnItemClickListener;

/**
 * The packs screen's name for OnItemClickListener.
 */
public interface ItemClickListener extends OnItemClickListener {
}
