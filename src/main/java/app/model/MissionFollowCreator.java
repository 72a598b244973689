/*
 * Parcelable creator that rebuilds a MissionFollow through its Parcel constructor, and allocates
 * MissionFollow arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.color.data.MissionFollow;

public final class MissionFollowCreator implements Parcelable.Creator<MissionFollow> {

    @Override
    public MissionFollow createFromParcel(Parcel source) {
        return new MissionFollow(source);
    }

    @Override
    public MissionFollow[] newArray(int size) {
        return new MissionFollow[size];
    }
}
