// Stands in for the path objects of the app's native line tracer (com.ixtafen.trace, a JNI
// library with no host build): a traced outline kept as the SVG path data of its shapes.
package com.ixtafen.trace;

public final class Objects {
    /** One traced picture's outline: SVG path data, and the next path when there are several. */
    public static final class path {
        public final String data;
        public path next;

        public path(String data) {
            this.data = data;
        }
    }
}
