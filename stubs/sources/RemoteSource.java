// Stand-in for Cloud Firestore's async queue under its renamed name, carried only.
package sources;

public class RemoteSource {
}
