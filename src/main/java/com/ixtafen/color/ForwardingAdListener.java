/*
 * Relays each of the ten ad lifecycle callbacks (start, load success, failure, not found, show,
 * click, view, view end, reward, close) unchanged to a settable delegate AdCallback. Subclasses
 * may override any of them except onAdFailed, which is final. The delegate field must be assigned
 * before the first callback arrives.
 */
package com.ixtafen.color;

import encoder.layout.AdImpressionInfo;
import org.jetbrains.annotations.NotNull;

import ads.AdCallback;

public abstract class ForwardingAdListener extends AdCallback {
    /**
     * Public and non-final so callers can set or swap the target; while it is null, every callback
     * throws NullPointerException.
     */
    public AdCallback delegate;

    @Override
    public final void onAdFailed(AdImpressionInfo adImpressionInfo, String path, Exception exception) {
        // Path and exception are passed through as given; nothing is logged or wrapped here.
        delegate.onAdFailed(adImpressionInfo, path, exception);
    }

    @Override
    public void onAdStartLoad(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdStartLoad(adInfo);
    }

    @Override
    public void onAdLoadSucceeded(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onAdNoFound(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdNoFound(adInfo);
    }

    @Override
    public void onAdShow(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdShow(adInfo);
    }

    @Override
    public void onAdClicked(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdClicked(adInfo);
    }

    @Override
    public void onAdView(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdView(adInfo);
    }

    @Override
    public void onAdViewEnd(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdViewEnd(adInfo);
    }

    @Override
    public void onRewarded(@NotNull AdImpressionInfo adInfo) {
        delegate.onRewarded(adInfo);
    }

    @Override
    public void onAdClosed(@NotNull AdImpressionInfo adInfo) {
        delegate.onAdClosed(adInfo);
    }
}
