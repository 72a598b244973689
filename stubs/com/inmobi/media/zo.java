// Stand-in for a renamed InMobi SDK view callback: run with the view it is given.
package com.inmobi.media;

import android.view.View;

public interface zo {
    void a(View view);
}
