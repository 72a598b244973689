/*
 * A Realm record of an incoming notification, built from a string map. The type codes are 1 to 5.
 */
package com.ixtafen.color.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Map;
import java.util.UUID;

public class Notification extends RealmObject {

    public static final int TYPE_LIKE = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_REPLY = 5;

    /**
     * Builds a new record with a random key, so the same payload handled twice is stored twice.
     */
    public static Notification fromMap(Map<String, String> map) {
        Notification notification = new Notification();
        notification.name = map.get("name");
        notification.uid = map.get("uid");
        notification.targetUid = map.get("targetUid");
        // Integer.parseInt throws NumberFormatException when "type" is missing or not a number,
        // and no record is built.
        notification.type = Integer.parseInt(map.get("type"));
        notification.extra = map.get("extra");
        notification.extra2 = map.get("extra2");
        // createdAt is the local time when the map is turned into a record.
        notification.createdAt = System.currentTimeMillis();
        notification.key = UUID.randomUUID().toString().toLowerCase();
        return notification;
    }

    public String name;
    public String uid;
    public String targetUid;
    public int type;
    public String extra;
    public String extra2;
    public long createdAt;

    @PrimaryKey
    public String key;

    public Notification() {

    }
}
