/*
 * Realm-stored notification record, built from a string map by fromMap. fromMap copies name, uid,
 * targetUid and the three extra fields, then parses the type number. It also stamps createdAt with
 * the current milliseconds and assigns a lowercase random UUID key. The TYPE_ constants hold the
 * known type codes. Fields go through realmGet$/realmSet$ accessors, and the constructor injects
 * the Realm object context when the instance is a Realm proxy.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.UUID;

public class NotificationRecord extends RealmObject {

    public static final int TYPE_LIKE = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_REPLY = 5;
    public static final int TYPE_LIKE_COMMENT = 8;
    public static final int TYPE_POST_REVIEW_PASS = 9;
    public static final int TYPE_POST_REVIEW_FAIL = 10;
    public String key;
    public String name;
    public String uid;
    public String targetUid;

    public String extra;
    public String extra2;
    public String extra3;

    public int type;
    public long createdAt;

    public NotificationRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Missing keys leave their fields null, except for type. If neither type nor type2 is present,
     * parseInt receives null and throws NumberFormatException, as it also does for non-numeric
     * text.
     */
    public static NotificationRecord fromMap(Map<String, String> map) {
        // A plain new instance of this class is not a Realm proxy, so the setters below just write
        // the fields.
        NotificationRecord record = new NotificationRecord();
        record.realmSet$name(map.get("name"));
        record.realmSet$uid(map.get("uid"));
        record.realmSet$targetUid(map.get("targetUid"));
        // The type key wins when present, and type2 is read only when type is absent; e.g. a map
        // holding only type2=4 gives TYPE_COMMENT.
        record.realmSet$type(Integer.parseInt(map.get(!map.containsKey("type") ? "type2" : "type")));
        record.realmSet$extra(map.get("extra"));
        record.realmSet$extra2(map.get("extra2"));
        record.realmSet$extra3(map.get("extra3"));
        record.realmSet$createdAt(System.currentTimeMillis());
        record.realmSet$key(UUID.randomUUID().toString().toLowerCase());
        return record;
    }


    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$uid() {
        return uid;
    }

    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    public String realmGet$extra() {
        return extra;
    }

    public void realmSet$extra(String extra) {
        this.extra = extra;
    }

    public String realmGet$extra2() {
        return extra2;
    }

    public void realmSet$extra2(String extra2) {
        this.extra2 = extra2;
    }

    public String realmGet$extra3() {
        return extra3;
    }

    public void realmSet$extra3(String extra3) {
        this.extra3 = extra3;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String realmGet$targetUid() {
        return targetUid;
    }

    public void realmSet$targetUid(String targetUid) {
        this.targetUid = targetUid;
    }
}
