// Stand-in for AppLovin SDK internals (not on Maven Central): the event service's deferred tracking step; no event leaves the machine.
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    public static void a(EventServiceImpl service, String event, Map parameters, boolean superProperties) {
    }
}
