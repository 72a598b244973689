// Stand-in for AdSurge ad SDK internals under their renamed names (they reach AdSurge's servers): the context step does nothing here.
package com.adsurge.adn.b;

import android.content.Context;

public final class b_2 {
    public static void a(Context context, com.adsurge.adn.d.i value) {
    }
}
