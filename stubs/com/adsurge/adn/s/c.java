// Stand-in for AdSurge ad SDK internals under their renamed names: the slot loader's step; no ad network answers here, so no ad is offered.
package com.adsurge.adn.s;

import com.adsurge.adn.a.B_2;

import java.util.Collections;
import java.util.List;

public class c {
    public static class d {
    }

    public static class h {
        public interface a_2 {
            List a(int index, B_2 slot, int[] sizes);
        }
    }

    public static List a(d loader, String unitId, String placement, int index, B_2 slot, int[] sizes) {
        return Collections.emptyList();
    }

    public List a(d loader, boolean refresh, int[] sizes, int index, B_2 slot, int[] supports) {
        return Collections.emptyList();
    }

    public static List a(d loader, String unitId, int[] sizes, android.graphics.Point size, int index, B_2 slot, int[] supports) {
        return Collections.emptyList();
    }
}
