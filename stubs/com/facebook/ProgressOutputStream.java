// Stand-in for the Facebook SDK's upload progress stream: its renamed progress-report step; no
// upload runs here, so there is no progress to report.
package com.facebook;

public class ProgressOutputStream {
    public static void a(GraphRequestBatch.OnProgressCallback callback, ProgressOutputStream stream) {
    }
}
