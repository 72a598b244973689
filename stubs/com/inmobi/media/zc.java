// Stand-in for InMobi SDK internals under their renamed names: a bundle value step; nothing is read here.
package com.inmobi.media;

import android.os.Bundle;

public class zc {
    public static Object a(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }
}
