package com.ixtafen.color.data;

import io.realm.RealmObject;

/**
 * A post kept in Realm under its key; CommentActivity removes the one its referrer names.
 */
public class PostRecord extends RealmObject {
    public String key;
}
