/*
 * Turns a JSON array of users into Follow entries, optionally dropping users on the local block
 * list. The one-argument overload keeps blocked users.
 */
package com.ixtafen.color.data;

import com.ixtafen.color.UserAgent;
import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@IgnoreExtraProperties
public class Follow implements Serializable {

    public String name;
    public String uid;
    public String description;
    public boolean following;

    public static List<Follow> fromJsonArray(JSONArray array) throws JSONException {
        return fromJsonArray(array, true);
    }

    /**
     * A missing "uid" throws JSONException to the caller. The other fields fall back to an empty
     * string or false when absent.
     */
    public static List<Follow> fromJsonArray(JSONArray array, boolean showBlock) throws JSONException {
        List<Follow> follows = new ArrayList<>();
        UserAgent agent = UserAgent.getInstance();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            String uid = object.getString("uid");
            // Blocked users are filtered out only when showBlock is false.
            if (showBlock || !agent.isBlockUser(uid)) {
                Follow follow = new Follow();
                follow.name = object.optString("name");
                follow.uid = uid;
                follow.description = object.optString("description");
                follow.following = object.optBoolean("following");
                follows.add(follow);
            }
        }

        return follows;
    }
}
