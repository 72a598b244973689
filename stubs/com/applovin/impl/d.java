// Stand-in for AppLovin SDK internals under their renamed names: the activity callback shape.
package com.applovin.impl;

import android.app.Activity;

public class d {
    public interface b_2 {
        void a(Activity activity);
    }
}
