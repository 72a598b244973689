// Stand-in for Cloud Firestore's component provider under its renamed name: what the client is built from, carried only.
package client;

public class BaseFragment {
}
