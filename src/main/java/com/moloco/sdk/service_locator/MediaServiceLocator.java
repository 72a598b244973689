/*
 * Two holders from ServiceFactory arguments 16 and 17. getMediaConfig casts the mediaConfig value
 * to MediaConfig and throws ClassCastException if it holds another type.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

import w4.v0_2;

public abstract class MediaServiceLocator {

    public static final n_2 mediaConfig = v0_2.L(new ServiceFactory(16));

    public static final n_2 mediaPlayer = v0_2.L(new ServiceFactory(17));

    public static MediaConfig getMediaConfig() {
        return (MediaConfig) mediaConfig.getValue();
    }
}
