// Stand-in for the proxy interface Realm's annotation processor generates for com.ixtafen.color.data.Book
// (io.realm.BookRealmProxyInterface): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface BookRealmProxyInterface {
    long realmGet$accessFlag();

    String realmGet$author();

    int realmGet$bgColor();

    String realmGet$bgLandUri();

    String realmGet$bgUri();

    String realmGet$coverUri();

    long realmGet$createdAt();

    int realmGet$id();

    boolean realmGet$isLike();

    String realmGet$name();

    long realmGet$onlineUpdatedAt();

    int realmGet$seriesId();

    String realmGet$seriesName();

    String realmGet$tags();

    int realmGet$textAreaColor();

    long realmGet$updatedAt();

    int realmGet$version();

    void realmSet$accessFlag(long accessFlag);

    void realmSet$author(String author);

    void realmSet$bgColor(int bgColor);

    void realmSet$bgLandUri(String bgLandUri);

    void realmSet$bgUri(String bgUri);

    void realmSet$coverUri(String coverUri);

    void realmSet$createdAt(long createdAt);

    void realmSet$id(int id);

    void realmSet$isLike(boolean isLike);

    void realmSet$name(String name);

    void realmSet$onlineUpdatedAt(long onlineUpdatedAt);

    void realmSet$seriesId(int seriesId);

    void realmSet$seriesName(String seriesName);

    void realmSet$tags(String tags);

    void realmSet$textAreaColor(int textAreaColor);

    void realmSet$updatedAt(long updatedAt);

    void realmSet$version(int version);
}
