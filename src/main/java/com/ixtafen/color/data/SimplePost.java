/*
 * Turns a JSON array of post records into SimplePost objects tagged with the caller's type, and
 * leaves out posts whose author UserAgent reports as blocked.
 */
package com.ixtafen.color.data;

import com.ixtafen.color.UserAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimplePost {
    public String key;
    public String imageName;
    public String userName;
    public String userUid;
    public float ratio = 1f;

    public int type;

    public SimplePost(int type) {
        this.type = type;
    }

    public static List<SimplePost> fromJSONArray(JSONArray jsonArray, int type) {
        List<SimplePost> list = new ArrayList<>(jsonArray.length());
        UserAgent userAgent = UserAgent.getInstance();
        // A JSONException on one element, such as a missing field, drops only that element after
        // printing the trace.
        for (int i = 0; i< jsonArray.length(); i++) {
            try {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                SimplePost post = new SimplePost(type);
                String userUid = jsonObj.getString("userUid");
                // The block check runs before the other fields are read, so a blocked post is
                // skipped even if its other fields are missing.
                if(!userAgent.isBlockUser(userUid)){
                    post.key = jsonObj.getString("key");
                    post.imageName=jsonObj.getString("imageName");
                    post.userName=jsonObj.getString("userName");
                    post.userUid = userUid;
                    post.ratio = (float) jsonObj.optDouble("ratio", 1f);
                    list.add(post);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
