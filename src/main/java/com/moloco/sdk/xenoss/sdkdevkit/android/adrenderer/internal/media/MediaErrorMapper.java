/*
 * Holds the default media settings and maps an exception to a MediaErrorCodes value by testing its
 * type in a fixed order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class MediaErrorMapper {

    /**
     * chunkSize is 500 * 1024 = 512000, streaming is off, and the minimum playable duration is 1.0
     * seconds.
     */
    public static final MediaConfig defaultConfig = new MediaConfig(500 * 1024, false, 1.0);

    public static final FeedbackController mapError(final Exception exception) {
        // UnknownHostException, SocketException and SSLHandshakeException all extend IOException,
        // so they are tested first; otherwise they would map to IO. A null exception fails every
        // instanceof test and maps to OTHER.
        return (exception instanceof UnknownHostException) ? MediaErrorCodes.UNKNOWN_HOST : ((exception instanceof SocketException) ? MediaErrorCodes.SOCKET : ((exception instanceof SSLHandshakeException) ? MediaErrorCodes.SSL_HANDSHAKE : ((exception instanceof IOException) ? MediaErrorCodes.IO : ((exception instanceof SecurityException) ? MediaErrorCodes.SECURITY : ((exception instanceof AuthCallback) ? MediaErrorCodes.AUTH_CALLBACK : ((exception instanceof NumberFormatException) ? MediaErrorCodes.NUMBER_FORMAT : MediaErrorCodes.OTHER))))));
    }
}
