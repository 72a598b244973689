// Stand-in for BidMachine SDK internals under their renamed names: the visibility tracker's lazy value; nothing is tracked here.
package io.bidmachine.internal.utils.visibility;

public class VisibilityTrackerImpl {
    public static Object a(int percent, String tag) {
        return null;
    }
}
