package ad.card.listener;

import ad.card.model.CardItem;

/**
 * Events of the ad card dialog: a card becomes the current one, or its button is clicked.
 */
public interface CardAdListener {
    void onAdSelect(CardItem item);

    void onAdClick(CardItem item);
}
