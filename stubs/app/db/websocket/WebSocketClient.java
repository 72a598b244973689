// Stand-in for Firebase Realtime Database's websocket client (Tubesock) under a renamed name.
package app.db.websocket;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;

/** The client: its socket, handshake, reader, writer and state (3 = connected, 5 = closed). */
public class WebSocketClient {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public URI uri;
    public Socket socket;
    public int state;
    public Handshake handshake;
    public final WebSocketWriter writer = new WebSocketWriter();
    public final Reader reader = new Reader();
    public Object eventHandler;

    public Socket createSocket() throws IOException {
        return new Socket(uri.getHost(), uri.getPort());
    }

    public synchronized void close() {
        if (state != 5) {
            writer.stopped = true;
            state = 5;
            closeSocket();
        }
    }

    public synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
            socket = null;
        }
    }

    /** Builds the HTTP upgrade request. */
    public interface Handshake {
        byte[] buildHandshakeRequest();
    }

    /** Reads frames from the input until it ends. */
    public static class Reader {
        public DataInputStream input;

        public void readFrames() throws IOException {
            while (input.read() != -1) {
            }
        }
    }
}
