// Stand-in for the Facebook SDK's platform service client: its completion callback shape.
package com.facebook.internal;

import android.os.Bundle;

public class PlatformServiceClient {
    public interface CompletedListener {
        void completed(Bundle result);
    }
}
