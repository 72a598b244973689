/*
 * Holds one shared pattern and parses lists of them from a JSON array, tagging each with the type
 * passed in. fromJSONArray skips entries whose userUid the current UserSession reports as known.
 * It logs and drops any element lacking userUid, key, imageName or userName. patternName falls
 * back to an empty string and ratio to 1.
 */
package app.model;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SharedPattern {

    public String key;
    public String patternName;
    public String imageName;
    public String userName;
    public String userUid;
    public float ratio = 1;
    public int type;

    public SharedPattern(int type) {
        this.type = type;
    }

    public static List<SharedPattern> fromJSONArray(JSONArray array, int type) {
        // Capacity matches the array length, though skipped entries can leave the list shorter.
        List<SharedPattern> result = new ArrayList<>(array.length());
        UserSession userSession = UserSession.getInstance(App.instance);
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                SharedPattern sharedPattern = new SharedPattern(type);
                String uid = obj.getString("userUid");
                if (!userSession.isUserKnown(uid)) {
                    sharedPattern.key = obj.getString("key");
                    sharedPattern.patternName = obj.optString("patternName");
                    sharedPattern.imageName = obj.getString("imageName");
                    sharedPattern.userName = obj.getString("userName");
                    sharedPattern.userUid = uid;
                    sharedPattern.ratio = (float) obj.optDouble("ratio", 1);
                    result.add(sharedPattern);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
