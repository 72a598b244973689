// Stand-in for the proxy interface Realm's annotation processor generates for com.ixtafen.colorbynumber.Theme
// (io.realm.ThemeRealmProxyInterface): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface ThemeRealmProxyInterface {
    String realmGet$bgColor();

    void realmSet$bgColor(String value);

    String realmGet$themeUri();

    void realmSet$themeUri(String value);

    String realmGet$thumbUri();

    void realmSet$thumbUri(String value);

    String realmGet$keyName();

    void realmSet$keyName(String value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    boolean realmGet$isCategory();

    void realmSet$isCategory(boolean value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String name);
}
