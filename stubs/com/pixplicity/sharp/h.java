// Stand-in for Sharp's path parser (com.pixplicity.sharp) under its renamed name: `b(pathData)` is
// Sharp.loadPath.
package com.pixplicity.sharp;

import android.graphics.Path;

public final class h {
    public static Path b(String pathData) {
        return Sharp.loadPath(pathData);
    }
}
