// Stand-in for a renamed InMobi SDK task run with a context.
package com.inmobi.media;

import android.content.Context;

public interface k {
    void a(Context context);
}
