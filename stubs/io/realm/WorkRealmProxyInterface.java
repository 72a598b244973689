// Stand-in for the proxy interface Realm's annotation processor generates for com.ixtafen.colorbynumber.Work
// (io.realm.WorkRealmProxyInterface): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface WorkRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$themeOrCategoryKey();

    void realmSet$themeOrCategoryKey(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$artUri();

    void realmSet$artUri(String value);

    String realmGet$colorUri();

    void realmSet$colorUri(String value);

    String realmGet$thumbUri();

    void realmSet$thumbUri(String value);

    String realmGet$changeColors();

    void realmSet$changeColors(String value);

    String realmGet$doneColors();

    void realmSet$doneColors(String value);

    String realmGet$indexUri();

    void realmSet$indexUri(String value);

    String realmGet$configUri();

    void realmSet$configUri(String value);

    String realmGet$operateOrder();

    void realmSet$operateOrder(String value);

    boolean realmGet$showInMyWorkOnly();

    void realmSet$showInMyWorkOnly(boolean value);

    boolean realmGet$fixMinRadius();

    void realmSet$fixMinRadius(boolean value);

    String realmGet$snapshotPath();

    void realmSet$snapshotPath(String value);

    String realmGet$theme();

    void realmSet$theme(String value);

    String realmGet$category();

    void realmSet$category(String value);

    int realmGet$accessFlag();

    void realmSet$accessFlag(int value);

    int realmGet$unlockFlags();

    void realmSet$unlockFlags(int value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);
}
