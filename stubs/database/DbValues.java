// Stand-in for Firebase Realtime Database server values under the renamed name the follow code
// uses: a following/<uid> entry holds the time it was written.
package database;

import com.google.firebase.database.ServerValue;

import java.util.Map;

public class DbValues {
    public static final Map<String, String> FOLLOW_VALUE = ServerValue.TIMESTAMP;
    public static final Map<String, String> SERVER_VALUE = ServerValue.TIMESTAMP;
}
