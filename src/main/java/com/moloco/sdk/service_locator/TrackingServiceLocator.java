/*
 * Holders for device state, the user tracker and an event factory, plus a method that assembles an
 * EventsService. eventFactory is the only holder here built from SecondaryServiceFactory instead
 * of ServiceFactory.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import com.moloco.sdk.internal.services.AuthSubmitListener;
import com.moloco.sdk.internal.services.ConnectionManager;
import com.moloco.sdk.internal.services.NetworkMonitor;
import com.moloco.sdk.internal.services.events.EventFactory;
import com.moloco.sdk.internal.services.events.EventsService;
import com.moloco.sdk.internal.services.proto.NetworkInfo;
import com.moloco.sdk.internal.services.usertracker.UserTracker;

import w4.v0_2;

public abstract class TrackingServiceLocator {

    public static final n_2 deviceState = v0_2.L(new ServiceFactory(28));

    public static final n_2 userTracker = v0_2.L(new ServiceFactory(29));

    public static final n_2 eventFactory = v0_2.L(new SecondaryServiceFactory(0));

    /**
     * Creates a new EventsService on each call and gathers its eight constructor arguments from
     * EventServiceLocator, PersistenceServiceLocator, AdServiceLocator and this class. The first
     * access runs static initialization for those classes. Any holder whose value does not match
     * its cast throws ClassCastException here. Keep the argument order in step with the
     * constructor.
     */
    public static EventsService createEventsService() {
        return new EventsService(
                EventServiceLocator.getDeviceInfo(),
                (ConnectionManager) PersistenceServiceLocator.connectionManager.getValue(),
                EventServiceLocator.getEventTracker(),
                (NetworkMonitor) EventServiceLocator.networkMonitor.getValue(),
                (UserTracker) userTracker.getValue(),
                (AuthSubmitListener) AdServiceLocator.requestBuilder.getValue(),
                (NetworkInfo) AdServiceLocator.networkInfo.getValue(),
                (EventFactory) eventFactory.getValue());
    }
}
