// Stand-in for Amazon DTB: the MRAID close-button listener.
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
