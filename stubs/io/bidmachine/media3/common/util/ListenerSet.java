// Stand-in for BidMachine's copy of Media3: the listener set's event shape.
package io.bidmachine.media3.common.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
