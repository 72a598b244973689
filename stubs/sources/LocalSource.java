// Stand-in for Cloud Firestore's app-check token provider under its renamed name, carried only.
package sources;

public class LocalSource {
}
