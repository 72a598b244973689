// Stand-in for the proxy interface Realm's annotation processor generates for com.ixtafen.color.data.Favorite
// (io.realm.FavoriteRealmProxyInterface): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface FavoriteRealmProxyInterface {
    String realmGet$author();

    String realmGet$bookName();

    String realmGet$coverUri();

    void realmSet$author(String author);

    void realmSet$bookName(String bookName);

    void realmSet$coverUri(String coverUri);
}
