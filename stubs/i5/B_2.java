// Stand-in for Cloud Firestore's TargetChange under its renamed name.
package i5;

import com.google.protobuf.ByteString;

public class B_2 {
    public ByteString a = ByteString.EMPTY;
    public Object c;
    public Object e;
}
