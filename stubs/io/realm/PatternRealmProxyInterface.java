// Stand-in for the proxy interface Realm's annotation processor generates for com.ixtafen.color.data.Pattern
// (io.realm.PatternRealmProxyInterface): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface PatternRealmProxyInterface {
    int realmGet$accessFlag();

    void realmSet$accessFlag(int accessFlag);

    boolean realmGet$allColorsUnlock();

    void realmSet$allColorsUnlock(boolean allColorsUnlock);

    String realmGet$artUri();

    void realmSet$artUri(String artUri);

    int realmGet$bookId();

    void realmSet$bookId(int bookId);

    long realmGet$createdAt();

    void realmSet$createdAt(long createdAt);

    boolean realmGet$hasSvg();

    void realmSet$hasSvg(boolean hasSvg);

    String realmGet$indexUri();

    void realmSet$indexUri(String indexUri);

    long realmGet$lastPublishedAt();

    void realmSet$lastPublishedAt(long lastPublishedAt);

    String realmGet$name();

    void realmSet$name(String name);

    long realmGet$onlineUpdatedAt();

    void realmSet$onlineUpdatedAt(long onlineUpdatedAt);

    String realmGet$paintPath();

    void realmSet$paintPath(String paintPath);

    String realmGet$prompt();

    void realmSet$prompt(String prompt);

    float realmGet$ratio();

    void realmSet$ratio(float ratio);

    String realmGet$sdfUri();

    void realmSet$sdfUri(String sdfUri);

    String realmGet$snapshotPath();

    void realmSet$snapshotPath(String snapshotPath);

    String realmGet$tags();

    void realmSet$tags(String tags);

    String realmGet$thumbUri();

    void realmSet$thumbUri(String thumbUri);

    String realmGet$uid();

    void realmSet$uid(String uid);

    boolean realmGet$unlock();

    void realmSet$unlock(boolean unlock);

    String realmGet$unlockBrushes();

    void realmSet$unlockBrushes(String unlockBrushes);

    String realmGet$unlockPalettes();

    void realmSet$unlockPalettes(String unlockPalettes);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long updatedAt);

    boolean realmGet$upload();

    void realmSet$upload(boolean upload);

    int realmGet$version();

    void realmSet$version(int version);
}
