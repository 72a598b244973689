// Stand-in for Firebase Realtime Database ServerValue under its renamed name (a = TIMESTAMP).
package E4;

import com.google.firebase.database.ServerValue;

import java.util.Map;

public class l {
    public static final Map<String, String> a = ServerValue.TIMESTAMP;
}
