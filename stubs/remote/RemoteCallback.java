// Stand-in for Firestore's sorted-set listener callback under renamed names.
package remote;

import app.rpc.CallStatus;
import sortedsets.ItemSet;
import sortedsets.Listener;

public interface RemoteCallback {
    ItemSet getItem(int index);

    void addListener(Listener listener);

    void setLevel(int level);

    void addMessage(int id, CallStatus status);

    void removeMessage(int id, CallStatus status);

    void removeListener(Listener listener);
}
