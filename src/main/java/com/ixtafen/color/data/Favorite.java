/*
 * Holds a favorite entry's cover URI, book name and author as a Realm object that can also travel
 * in a Parcel. Writing and reading both use the realmGet$/realmSet$ accessors in the order cover,
 * book name, author, so the parcel constructor rebuilds the same three strings.
 */
package com.ixtafen.color.data;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.FavoriteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Favorite extends RealmObject implements Parcelable, FavoriteRealmProxyInterface {

    /**
     * The fields are public, but the parcel code reaches them only through the accessors, so a
     * Realm proxy can supply stored values.
     */
    public String coverUri;
    public String bookName;
    public String author;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$coverUri());
        dest.writeString(this.realmGet$bookName());
        dest.writeString(this.realmGet$author());
    }

    public Favorite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected Favorite(Parcel in) {
        // Context injection runs before the setters below, and only for proxy subclasses.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads must stay in write order; a swap would put the author into the book name or the
        // cover field.
        this.realmSet$coverUri(in.readString());
        this.realmSet$bookName(in.readString());
        this.realmSet$author(in.readString());
    }

    public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public String realmGet$bookName() {
        return bookName;
    }

    @Override
    public String realmGet$coverUri() {
        return coverUri;
    }

    @Override
    public void realmSet$author(String author) {
        this.author = author;
    }

    @Override
    public void realmSet$bookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public void realmSet$coverUri(String coverUri) {
        this.coverUri = coverUri;
    }
}
