// Stand-in for Firebase Realtime Database server values under the renamed name FollowClickListener
// uses: a following/<uid> entry holds the time it was written.
package database;

import com.google.firebase.database.ServerValue;

import java.util.Map;

public class ValueEventCallback {
    public static final Map<String, String> FOLLOWED_VALUE = ServerValue.TIMESTAMP;
}
