// Stand-in for Firestore's DocumentTransform.FieldTransform proto: a field path and its transform.
package protos;

public class FieldTransform {
    public String fieldPath;
    public Object transform;
}
