// Stand-in for AppLovin's consent flow internals under their renamed names: consent is never asked here, so the flow ends at once.
package com.applovin.impl.privacy.cmp;

import android.app.Activity;

import com.google.android.ump.FormError;

public class a_2 {
    public interface a_3 {
        void a(Object error);
    }

    public static void b(a_2 flow, Activity activity, a_3 listener) {
        if (listener != null) {
            listener.a(null);
        }
    }

    public static void c(a_2 flow, a_3 listener, FormError requestError, FormError error) {
        if (listener != null) {
            listener.a(error);
        }
    }

    public static void g(a_2 flow, a_3 listener, FormError requestError, com.applovin.impl.k0 settings, com.google.android.ump.ConsentForm form) {
        if (listener != null) {
            listener.a(requestError);
        }
    }
}
