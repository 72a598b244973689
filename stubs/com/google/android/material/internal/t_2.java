// Stand-in for Material's ScrimInsetsFrameLayout under its renamed name: the last
// insets (c_3) and the foreground drawn over them (b).
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;
import androidx.core.view.WindowInsetsCompat;

public class t_2 extends FrameLayout {
    public Object b;
    public Rect c_3;

    public t_2(Context context) {
        super(context);
    }

    public void onInsetsChanged(WindowInsetsCompat insets) {
    }
}
