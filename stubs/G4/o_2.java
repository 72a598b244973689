// Stand-in for Cloud Firestore's RemoteEvent under its renamed name.
package G4;

public class o_2 {
    public Object c_3;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
