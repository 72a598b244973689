// Stand-in for Vungle SDK internals under their renamed names: the MRAID presenter's error step; no ad is shown here.
package com.vungle.ads.internal.presenter;

import com.vungle.ads.VungleError;

public class MRAIDPresenter {
    public static void f(MRAIDPresenter presenter, VungleError error, boolean fatal, String message) {
    }
}
