// Stand-in for BidMachine SDK internals under their renamed names: the event tracker's lazy value; nothing is tracked here.
package io.bidmachine.tracking;

import io.bidmachine.utils.BMError;

public class EventTrackerImpl {
    public static Object b(int event, BMError error) {
        return null;
    }
}
