// Stand-in for AdSurge SDK internals under their renamed names (not on Maven Central), named by the
// merged callback com.ixtafen.color.DispatchingCallback: each does nothing and yields no value.
package com.adsurge.adn.c;

import android.os.Bundle;

public class a_2 {
    public static a_2 a(Bundle bundle) {
        return null;
    }

    public Object c() {
        return null;
    }
}
