// Stand-in for Google Mobile Ads' AdView: no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view (empty: no ad network here). */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
