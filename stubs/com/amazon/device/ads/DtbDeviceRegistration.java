// Stand-in for Amazon DTB's device registration (not on Maven Central; it registers with Amazon's servers): does nothing here.
package com.amazon.device.ads;

public final class DtbDeviceRegistration {
    public static void a() {
    }
}
