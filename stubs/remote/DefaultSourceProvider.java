// Stand-in for Cloud Firestore's gRPC metadata provider under its renamed name, carried only.
package remote;

public class DefaultSourceProvider {
}
