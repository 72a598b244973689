// Stand-in for OkHttp's HTTP/2 frame reader under a renamed name: its source.
package net.lorralin;

import okio.BufferedSource;

public class FeedbackData {
    public final BufferedSource source;

    public FeedbackData(BufferedSource source) {
        this.source = source;
    }
}
