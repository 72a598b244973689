/*
 * Four holders from ServiceFactory arguments 23 to 26, with typed getters for two of them.
 * getSessionStore casts sessionStore to d. getPersistentTransport reads the transportClient
 * holder, which differs from its own name, and casts it to TextureApplyListener.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import app.http.d;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TextureApplyListener;

import w4.v0_2;

public abstract class PersistenceServiceLocator {

    public static final n_2 sessionStore = v0_2.L(new ServiceFactory(23));

    public static final n_2 connectionManager = v0_2.L(new ServiceFactory(24));

    public static final n_2 mediaStore = v0_2.L(new ServiceFactory(25));

    public static final n_2 transportClient = v0_2.L(new ServiceFactory(26));

    public static d getSessionStore() {
        return (d) sessionStore.getValue();
    }

    public static TextureApplyListener getPersistentTransport() {
        return (TextureApplyListener) transportClient.getValue();
    }
}
