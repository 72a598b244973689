// Stand-in for the Facebook SDK's request batch (carried only: no Graph request is sent here).
package com.facebook;

public class GraphRequestBatch {
    public interface OnProgressCallback {
    }
}
