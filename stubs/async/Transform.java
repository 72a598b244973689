// Stand-in for Cloud Firestore's Function under its renamed name.
package async;

public interface Transform {
    Object apply(Object value);
}
