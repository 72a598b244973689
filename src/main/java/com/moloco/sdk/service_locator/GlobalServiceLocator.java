/*
 * Holds one shared GlobalServiceLocator, a volatile SdkInstance slot, and three holders from
 * ServiceFactory arguments 13 to 15.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import com.moloco.sdk.internal.SdkInstance;

import w4.v0_2;

public final class GlobalServiceLocator {

    public static final GlobalServiceLocator instance = new GlobalServiceLocator();

    /**
     * Starts as null. Because the field is volatile, a write from one thread is seen by later
     * reads on other threads.
     */
    public static volatile SdkInstance sharedInstance;

    public static final n_2 coreLogger = v0_2.L(new ServiceFactory(13));

    public static final n_2 appContext = v0_2.L(new ServiceFactory(14));

    public static final n_2 pipeline = v0_2.L(new ServiceFactory(15));
}
