package ad.card.listener;

import ad.card.model.CardItem;

/**
 * Listener of the card dialog's pages: the card the user tapped and its position.
 */
/** A card of the ad card pager was clicked. */
public interface DataListener {
    void onItemClick(CardItem item, int position);
}
