// Stand-in for Firebase Realtime Database's websocket client (Tubesock) under a renamed name.
package app.db.websocket;

import java.nio.channels.WritableByteChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Writes queued frames to the channel on its own thread. */
public class WebSocketWriter {
    public final BlockingQueue queue = new LinkedBlockingQueue();
    public volatile boolean stopped;
    public WritableByteChannel channel;
    public WebSocketClient client;
    public Thread thread;
}
