// Stand-in for gRPC OkHttp's client frame handler under a renamed name: its transport and frame reader.
package net.lorralin;

public class FrameHandler {
    public final Object transport;
    public final FeedbackData reader;

    public FrameHandler(Object transport, FeedbackData reader) {
        this.transport = transport;
        this.reader = reader;
    }
}
