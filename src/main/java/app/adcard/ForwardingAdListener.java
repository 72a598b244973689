/*
 * Wraps a CardAdListener so that every select and click is tracked before being passed on; the
 * wrapped listener may be null. notifyShow and notifyCancel track events without an item. They
 * forward only when the wrapped listener is itself a ForwardingAdListener, so each wrapper level
 * in a chain records its own event.
 */
package app.adcard;

import android.content.Context;

import ad.card.listener.CardAdListener;
import ad.card.model.CardItem;

public final class ForwardingAdListener implements CardAdListener {
    public final Context context;
    public final CardAdListener listener;

    public ForwardingAdListener(Context context, CardAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAdSelect(CardItem item) {
        // Tracked as ad_show, with the item's ids added by trackEvent.
        AdCardManager.trackEvent("ad_show", true, item);
        CardAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdSelect(item);
        }
    }

    @Override
    public void onAdClick(CardItem item) {
        AdCardManager.trackEvent("ad_click", true, item);
        CardAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdClick(item);
        }
    }

    public final void notifyShow() {
        AdCardManager.trackEvent("ad_show", true, null);
        CardAdListener listener = this.listener;
        // Plain CardAdListener implementations have no notifyShow, so only chains of wrappers are
        // followed.
        if (listener instanceof ForwardingAdListener) {
            ((ForwardingAdListener) listener).notifyShow();
        }
    }

    public final void notifyCancel() {
        AdCardManager.trackEvent("ad_cancel", true, null);
        CardAdListener listener = this.listener;
        if (listener instanceof ForwardingAdListener) {
            ((ForwardingAdListener) listener).notifyCancel();
        }
    }
}
