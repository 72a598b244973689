// Stand-in for the Facebook SDK's on-device event processing: its renamed send step; no Facebook
// service runs here, so nothing is sent.
package com.facebook.appevents.ondeviceprocessing;

import com.facebook.appevents.AppEvent;

public final class OnDeviceProcessingManager {
    public static void a(String applicationId, AppEvent event) {
    }
}
