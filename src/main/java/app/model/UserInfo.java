/*
 * Serializable user summary parsed from a JSON array. fromJsonArray(array) keeps every user, and
 * with withKnown false it leaves out users whose uid UserSession reports as known. A missing uid
 * or a bad element is not caught here: the JSONException propagates and no partial list is
 * returned.
 */
package app.model;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements Serializable {

    public String name;
    public String uid;
    public boolean following;
    public String description;

    public static List<UserInfo> fromJsonArray(JSONArray array) throws JSONException {
        return fromJsonArray(array, true);
    }

    public static List<UserInfo> fromJsonArray(JSONArray array, boolean withKnown) throws JSONException {
        List<UserInfo> result = new ArrayList<>();
        UserSession userSession = UserSession.getInstance(App.instance);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            String uid = obj.getString("uid");
            if (withKnown || !userSession.isUserKnown(uid)) {
                UserInfo user = new UserInfo();
                user.name = obj.optString("name");
                user.uid = uid;
                user.description = obj.optString("description");
                // name and description default to empty strings and following to false when
                // absent.
                user.following = obj.optBoolean("following");
                result.add(user);
            }
        }

        return result;
    }
}
