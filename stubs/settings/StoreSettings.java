// Stand-in for Cloud Firestore's settings under their renamed name: the host (loopback) and the TLS flag.
package settings;

public class StoreSettings {
    public String endpoint = "127.0.0.1";
    public boolean secure;
}
