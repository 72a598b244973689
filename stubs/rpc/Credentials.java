// Stand-in for gRPC's CallCredentials under a renamed name (Firestore's auth and app-check headers), carried only.
package rpc;

public class Credentials {
}
