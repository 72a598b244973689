/*
 * Splits card display across threads. Mode 0 loads the bundled config and then posts a mode 1 task
 * to the main handler. Mode 1 checks availability, asks the shower to display, and then starts
 * init. The two constructors differ only in argument order, which selects the mode.
 */
package app.adcard;

import android.app.Activity;
import android.content.Context;

import ad.card.model.CardConfig;

public final class AdCardTask implements Runnable {
    public final int mode;
    public final Context context;
    public final AdCardShower owner;

    public AdCardTask(Activity activity, AdCardShower owner) {
        this.mode = 0;
        this.context = activity;
        this.owner = owner;
    }

    public AdCardTask(AdCardShower owner, Activity activity) {
        this.mode = 1;
        this.owner = owner;
        this.context = activity;
    }

    @Override
    public final void run() {
        AdCardShower owner = this.owner;
        Context context = this.context;
        switch (mode) {
            case 0:
                // load the local config in the background, then show on the main thread
                AdCardManager.loadConfig(context);
                // Posting moves showCard onto the main looper; the cast holds because both
                // constructors take an Activity.
                AdCardManager.mainHandler.post(new AdCardTask(owner, (Activity) context));
                break;
            default:
                CardConfig config = AdCardManager.config;
                boolean hasAd;
                if (config != null) {
                    hasAd = config.isAvailable((Activity) context);
                } else {
                    hasAd = false;
                }
                owner.showCard(hasAd);
                // init runs after the show attempt, so a config fetched there affects only later
                // shows.
                AdCardManager.init(context);
        }
    }
}
