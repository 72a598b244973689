// Stand-in for BidMachine SDK internals (not on Maven Central): the media view's lazy value step; nothing is shown here.
package io.bidmachine.nativead.view;

public class MediaView {
    public static Object a(int id, boolean flag) {
        return null;
    }
}
