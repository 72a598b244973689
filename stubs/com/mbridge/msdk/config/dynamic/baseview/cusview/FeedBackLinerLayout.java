// Stand-in for Mintegral SDK (not on Maven Central): its feedback layout's choice step under the renamed name; no ad is shown here.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class FeedBackLinerLayout extends LinearLayout {
    public FeedBackLinerLayout(Context context) {
        super(context);
    }

    public static void b(FeedBackLinerLayout layout, RadioButton button, android.view.View view) {
    }
}
