package app.adcard;

import com.fineboost.sdk.dataacqu.YFDataAgent;

/**
 * The ad card's own YF data agent, made on the first tracked event (AdCardManager.trackEvent).
 */
public final class Prefs {
    public static YFDataAgent agent;

    private Prefs() {
    }
}
