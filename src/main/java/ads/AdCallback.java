/*
 * Base class with one empty method per ad lifecycle event, each given the ad's AdImpressionInfo,
 * so a subclass overrides only the events it handles.
 */
package ads;

import encoder.layout.AdImpressionInfo;

/**
 * The app's ad-event callback (AdManager.callback); every event does nothing unless overridden.
 */
public abstract class AdCallback {
    public void onAdStartLoad(AdImpressionInfo info) {
    }

    public void onAdLoadSucceeded(AdImpressionInfo info) {
    }

    public void onAdNoFound(AdImpressionInfo info) {
    }

    /**
     * Failure is the only event that carries details beyond the impression: a message and the
     * exception.
     */
    public void onAdFailed(AdImpressionInfo info, String message, Exception exception) {
    }

    public void onAdShow(AdImpressionInfo info) {
    }

    public void onAdClicked(AdImpressionInfo info) {
    }

    public void onAdView(AdImpressionInfo info) {
    }

    public void onAdViewEnd(AdImpressionInfo info) {
    }

    public void onRewarded(AdImpressionInfo info) {
    }

    public void onAdClosed(AdImpressionInfo info) {
    }
}
