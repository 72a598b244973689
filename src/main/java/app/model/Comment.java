/*
 * Public-field comment record that Java serialization can carry; key is marked @Exclude so
 * Firebase database mapping skips it, and likes starts as an empty map rather than null.
 */
package app.model;

import androidx.annotation.Nullable;

import com.google.firebase.database.Exclude;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Comment implements Serializable {

    @Exclude
    public String key;
    public String uid;
    public String replyUid;
    public String name;
    public String comment;
    public Map<String, Boolean> likes = new HashMap<>();
    @Nullable
    public Object createdAt;
    @Nullable
    public String replyCid;
}
