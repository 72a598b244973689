/*
 * Five static holders, each built by v0_2.L from a ServiceFactory with arguments 18 to 22.
 * getSessionService casts the sessionService value to FillListener.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import com.moloco.sdk.internal.services.FillListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererHelper;

import d9.b_2;

import w4.v0_2;

public abstract class AdServiceLocator {

    public static final n_2 sessionService = v0_2.L(new ServiceFactory(18));

    public static final n_2 networkInfo = v0_2.L(new ServiceFactory(19));

    public static final n_2 requestBuilder = v0_2.L(new ServiceFactory(20));

    public static final n_2 adHelper = v0_2.L(new ServiceFactory(21));

    public static final n_2 jsonParser = v0_2.L(new ServiceFactory(22));

    /**
     * Builds a new RendererHelper on every call rather than reading a holder, so callers never
     * share one through this method.
     */
    public static RendererHelper createRendererHelper() {
        return new RendererHelper(b_2.a(null));
    }

    public static FillListener getSessionService() {
        return (FillListener) sessionService.getValue();
    }
}
