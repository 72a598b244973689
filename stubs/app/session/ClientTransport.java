// Stand-in for gRPC OkHttp's client transport under a renamed name: address, proxy, socket factories, attributes and the frame handler; an error closes it.
package app.session;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import app.rpc.CallStatus;
import net.lorralin.FrameHandler;
import net.lorralin.Http2ErrorCode;

public class ClientTransport {
    public InetSocketAddress address;
    public ProxiedAddress proxiedAddress;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public SSLSocketFactory sslSocketFactory;
    public String authority;
    public Object tlsSpec;
    public Object attributes;
    public FrameHandler clientFrameHandler;
    public final Object lock = new Object();
    public CallStatus closeStatus;
    public Exception failure;

    public int port() {
        return address.getPort();
    }

    /**
     * Unlike gRPC OkHttp, which sends an HTTP CONNECT request with the credentials and checks the
     * proxy's reply, this stub only opens a socket to the proxy and ignores target, username and
     * password.
     */
    public static Socket createProxySocket(ClientTransport transport, InetSocketAddress target, InetSocketAddress proxy, String username, String password) throws IOException {
        Socket socket = new Socket(proxy.getAddress(), proxy.getPort());
        socket.setTcpNoDelay(true);
        return socket;
    }

    public void closeWithError(int streamId, Http2ErrorCode code, CallStatus status) {
        closeStatus = status;
    }

    public void onException(Exception e) {
        failure = e;
    }

    public int streamLimit;
    public java.util.concurrent.Executor executor;
    public Runnable readerTask;
    public final java.util.ArrayDeque<Runnable> pendingStreams = new java.util.ArrayDeque<>();

    public void startPendingStreams() {
        while (!pendingStreams.isEmpty() && streamLimit > 0) {
            streamLimit--;
            pendingStreams.poll().run();
        }
    }
}
