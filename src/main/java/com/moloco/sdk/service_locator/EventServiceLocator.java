/*
 * Seven static holders built by v0_2.L from ServiceFactory with arguments 6 to 12. Only deviceInfo
 * and eventTracker have typed getters. Callers read the rest with getValue and a cast, as
 * TrackingServiceLocator.createEventsService does for networkMonitor.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import com.moloco.sdk.internal.services.Parameters;
import com.moloco.sdk.internal.services.ProfileFieldAdapter;

import w4.v0_2;

public abstract class EventServiceLocator {

    public static final n_2 deviceInfo = v0_2.L(new ServiceFactory(6));

    public static final n_2 eventTracker = v0_2.L(new ServiceFactory(7));

    public static final n_2 appLifecycle = v0_2.L(new ServiceFactory(8));

    public static final n_2 networkMonitor = v0_2.L(new ServiceFactory(9));

    public static final n_2 dispatcher = v0_2.L(new ServiceFactory(10));

    public static final n_2 logger = v0_2.L(new ServiceFactory(11));

    public static final n_2 session = v0_2.L(new ServiceFactory(12));

    public static Parameters getDeviceInfo() {
        return (Parameters) deviceInfo.getValue();
    }

    /**
     * The value is cast to ProfileFieldAdapter, the type that createEventsService hands to
     * EventsService.
     */
    public static ProfileFieldAdapter getEventTracker() {
        return (ProfileFieldAdapter) eventTracker.getValue();
    }
}
