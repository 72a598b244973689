/*
 * Realm-stored text entry holding an id, the text, created and updated times and a count, all
 * reached through realmGet$/realmSet$ accessors. Nothing here fills the fields or sets the times,
 * so callers must. The constructor only injects the Realm object context when the instance is a
 * Realm proxy.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class TextEntry extends RealmObject {

    public String id;

    public String text;

    public long createdAt;
    public long updatedAt;

    public int count;

    public TextEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$text() {
        return text;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int realmGet$count() {
        return count;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }
}
