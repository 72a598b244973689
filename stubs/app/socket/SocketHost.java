// Stand-in for Firebase Realtime Database's WebsocketConnection under a renamed name: framing of incoming messages; no socket is opened here.
package app.socket;

import java.util.ArrayList;
import java.util.List;

public class SocketHost {
    public boolean closed;
    public app.frames.FrameBuffer frameBuffer;
    public final Logger logger = new Logger();
    public final List<String> messages = new ArrayList<>();

    /**
     * An empty body here, whereas Firebase's connection reschedules its inactivity timer on each
     * call.
     */
    public void resetTimeout() {
    }

    public void expectFrames(int count) {
        frameBuffer = new app.frames.FrameBuffer(count);
    }

    public void appendFrame(String frame) {
        frameBuffer.frames.add(frame);
        if (frameBuffer.frames.size() >= frameBuffer.expected) {
            messages.add(String.join("", frameBuffer.frames));
            frameBuffer = null;
        }
    }

    public static void handleClose(SocketHost host) {
        host.closed = true;
    }

    public static class Logger {
        public void debug(String message, Throwable error) {
            android.util.Log.d("WebSocket", message, error);
        }
    }
}
