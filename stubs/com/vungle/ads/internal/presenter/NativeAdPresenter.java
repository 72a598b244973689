// Stand-in for Vungle SDK internals under their renamed names: the native presenter's dialog-dismiss step; no ad is shown here.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    public static void b(NativeAdPresenter presenter, DialogInterface dialog) {
    }
}
