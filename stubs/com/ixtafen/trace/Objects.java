// Stand-in for the maker's bitmap tracing library (native, not in the tree): its traced path.
package com.ixtafen.trace;

import java.util.ArrayList;
import java.util.List;

public final class Objects {
    private Objects() {
    }

    /** A traced outline: SVG path data, one entry per band of rows, in tenths of a pixel. */
    public static final class path {
        public final List<String> commands = new ArrayList<>();
    }
}
