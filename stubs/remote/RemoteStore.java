// Stand-in for Cloud Firestore's RemoteStore under its renamed name: whether the network is on;
// no stream is open here, so a restart has nothing to close or reopen.
package remote;

public class RemoteStore {
    public boolean networkEnabled;

    public void restartNetwork() {
    }
}
