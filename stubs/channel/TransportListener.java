// Stand-in for gRPC's ManagedClientTransport.Listener under renamed names.
package channel;

import app.rpc.CallStatus;
import rpc.AttributeSet;

public interface TransportListener {
    AttributeSet passThrough(AttributeSet attributes);

    void onMessageDone(CallStatus status);

    void shutdownChannel();

    void setEnabledState(boolean inUse);
}
