/*
 * Realm-persisted theme record keyed by id, holding a background color, theme and thumbnail URIs,
 * a key name, a display name, creation and update times, and a category flag. The
 * realmGet$/realmSet$ pairs implement the Realm proxy interface by reading and writing the public
 * fields. On a managed object, Realm's proxy subclass overrides them so that values go through the
 * database. The constructor attaches the Realm context when the instance is such a proxy.
 */
package com.ixtafen.colorbynumber;

import io.realm.RealmObject;
import io.realm.ThemeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Theme extends RealmObject implements ThemeRealmProxyInterface {
    /**
     * Primary key, so ids must be unique within the Realm.
     */
    @PrimaryKey
    public String id;
    public String bgColor;
    public String themeUri;
    public String thumbUri;
    public String keyName;
    public String name;
    public long createdAt;
    public long updatedAt;
    public boolean isCategory;

    public Theme() {
        // Managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On managed instances these accessors are overridden by the proxy, so code should call them
     * rather than read the public fields, which a managed object does not keep up to date.
     */
    @Override
    public String realmGet$bgColor() {
        return this.bgColor;
    }

    @Override
    public void realmSet$bgColor(String value) {
        this.bgColor = value;
    }

    @Override
    public String realmGet$themeUri() {
        return this.themeUri;
    }

    @Override
    public void realmSet$themeUri(String value) {
        this.themeUri = value;
    }

    @Override
    public String realmGet$thumbUri() {
        return this.thumbUri;
    }

    @Override
    public void realmSet$thumbUri(String value) {
        this.thumbUri = value;
    }

    @Override
    public String realmGet$keyName() {
        return this.keyName;
    }

    @Override
    public void realmSet$keyName(String value) {
        this.keyName = value;
    }

    @Override
    public long realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public void realmSet$createdAt(long value) {
        this.createdAt = value;
    }

    @Override
    public long realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long value) {
        this.updatedAt = value;
    }

    /**
     * Backs the isCategory column; the name carries the "is" prefix into the accessor names.
     */
    @Override
    public boolean realmGet$isCategory() {
        return this.isCategory;
    }

    @Override
    public void realmSet$isCategory(boolean value) {
        this.isCategory = value;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    /**
     * Same plain field access as the other accessors; managed copies route this through the proxy
     * too.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
