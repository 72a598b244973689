/*
 * Decides whether to show the card dialog and shows it, recording an ad_call event for every
 * decision. The offset, cooldown and maxShow checks apply only when enabled is false. With enabled
 * set, a true hasAd shows the dialog right away. After showing, it updates lastShowTime and
 * showCount in AdCardManager.
 */
package app.adcard;

import android.app.Activity;
import android.content.Context;

import com.ixtafen.lib.log.IxtafenLog;

import ad.card.view.NativeAdDialog;
import ad.card.listener.CardAdListener;
import ad.card.model.CardConfig;

public final class AdCardShower {
    public final Context context;
    public final CardAdListener adListener;

    public final int lastShowIndex;
    public final boolean enabled;

    public AdCardShower(Activity activity) {
        enabled = true;
        lastShowIndex = -1;
        context = activity;
        adListener = null;
    }

    /**
     * Called by AdCardTask through the main-looper handler.
     */
    public final void showCard(boolean hasAd) {
        IxtafenLog.logLibInfo("IxtafenAdCard", "hasAd=" + hasAd);
        if (hasAd) {
            boolean flag = enabled;
            if (!flag) {
                int offset = AdCardManager.config.offset;
                int count = lastShowIndex;
                if (count < offset) {
                    AdCardManager.trackEvent("ad_call", false, null);
                    return;
                }
                long nowTime = System.currentTimeMillis();
                if (AdCardManager.lastShowTime != 0L
                        && (nowTime - AdCardManager.lastShowTime) <= (AdCardManager.config.cdTime * 1000L)) {
                    AdCardManager.trackEvent("ad_call", false, null);
                    return;
                }
                // With showCount starting at -1 and maxShow 2, shows happen at -1, 0 and 1, and
                // the call at 2 is refused.
                if (AdCardManager.showCount >= AdCardManager.config.maxShow) {
                    AdCardManager.trackEvent("ad_call", false, null);
                    return;
                }
            }
            AdCardManager.trackEvent("ad_call", true, null);
            CardConfig config = AdCardManager.config;
            NativeAdDialog dialog = new NativeAdDialog(context, config);
            // Wrapping the listener makes dialog selections and clicks produce tracked events.
            dialog.adListener = new ForwardingAdListener(context, adListener);
            dialog.show();
            AdCardManager.lastShowTime = System.currentTimeMillis();
            AdCardManager.showCount++;
        } else {
            AdCardManager.trackEvent("ad_call", false, null);
        }
    }
}
