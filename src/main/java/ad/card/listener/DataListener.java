package ad.card.listener;

import ad.card.model.CardItem;

/** A card of the ad card pager was clicked. */
public interface DataListener {
    void onItemClick(CardItem item, int position);
}
