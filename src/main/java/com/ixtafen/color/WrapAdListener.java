/*
 * Forwards each AdListener callback it overrides to the listener given in the constructor,
 * unchanged and with the same arguments. Callers can therefore hand this wrapper to the ad SDK in
 * place of the inner listener. None of its callbacks adds logic of its own, so any change in
 * behaviour must come from a subclass or from the wrapped listener.
 */
package com.ixtafen.color;

import com.yifants.ads.model.AdBase;
import com.yifants.sdk.AdListener;

import org.jetbrains.annotations.NotNull;

public class WrapAdListener extends AdListener {
    /**
     * Must be non-null, because every callback dereferences it without a check; it is set only in
     * the constructor.
     */
    private AdListener adListener;

    public WrapAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onAdClicked(@NotNull AdBase adBase) {
        adListener.onAdClicked(adBase);
    }

    @Override
    public void onAdClosed(@NotNull AdBase adBase) {
        adListener.onAdClosed(adBase);
    }

    @Override
    public void onAdError(@NotNull AdBase adBase, @NotNull String s, @NotNull Exception e) {
        adListener.onAdError(adBase, s, e);
    }

    @Override
    public void onAdLoadSucceeded(@NotNull AdBase adBase) {
        adListener.onAdLoadSucceeded(adBase);
    }

    @Override
    public void onAdNoFound(@NotNull AdBase adBase) {
        adListener.onAdNoFound(adBase);
    }

    @Override
    public void onAdShow(@NotNull AdBase adBase) {
        adListener.onAdShow(adBase);
    }

    @Override
    public void onAdStartLoad(@NotNull AdBase adBase) {
        adListener.onAdStartLoad(adBase);
    }

    @Override
    public void onAdView(@NotNull AdBase adBase) {
        adListener.onAdView(adBase);
    }

    @Override
    public void onAdViewEnd(@NotNull AdBase adBase) {
        adListener.onAdViewEnd(adBase);
    }

    @Override
    public void onRewarded(@NotNull AdBase adBase) {
        adListener.onRewarded(adBase);
    }
}
