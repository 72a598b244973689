/*
 * Parcelable creator that rebuilds a Favorite by handing the Parcel to its Parcel constructor, and
 * allocates Favorite arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.color.data.Favorite;

public final class FavoriteCreator implements Parcelable.Creator<Favorite> {
    @Override
    public Favorite createFromParcel(Parcel source) {
        return new Favorite(source);
    }

    @Override
    public Favorite[] newArray(int size) {
        return new Favorite[size];
    }
}
