/*
 * Realm-stored record holding a key, a name, a uid and a creation time. The two-argument
 * constructor sets name and uid, generates a lowercase random UUID as the key and stamps createdAt
 * with the current wall-clock milliseconds. The no-argument constructor leaves every field empty.
 * Fields are reached through realmGet$/realmSet$ accessors, and each constructor first injects the
 * object context when the instance is a Realm proxy.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class DataRecord extends RealmObject {

    public String key;
    public String name;
    public String uid;
    public long createdAt;

    public DataRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DataRecord(String name, String uid) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$uid(uid);
        realmSet$key(UUID.randomUUID().toString().toLowerCase());
        realmSet$createdAt(System.currentTimeMillis());
    }

    public String realmGet$uid() {
        return uid;
    }

    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }
}
