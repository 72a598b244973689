// Stand-in for Firebase Realtime Database server values under a renamed name.
package database;

import com.google.firebase.database.ServerValue;

import java.util.Map;

public class ServerValues {
    public static final Map<String, String> TIMESTAMP = ServerValue.TIMESTAMP;
}
