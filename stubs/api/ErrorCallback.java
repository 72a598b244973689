// Stand-in for Cloud Firestore's listener error under its renamed name: the error an event listener is given.
package api;

public class ErrorCallback extends RuntimeException {
}
