// Stand-in for Vungle SDK internals under their renamed names: the unclosed-ad check finds none.
package com.vungle.ads.internal.session;

import java.util.Collections;

public class UnclosedAdDetector {
    public static Object a(UnclosedAdDetector detector) {
        return Collections.emptyList();
    }
}
