/*
 * Parcelable creator that rebuilds a MissionDownload by handing the Parcel to its Parcel
 * constructor, and allocates MissionDownload arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.color.data.MissionDownload;

public final class MissionDownloadCreator implements Parcelable.Creator<MissionDownload> {
    @Override
    public MissionDownload createFromParcel(Parcel source) {
        return new MissionDownload(source);
    }

    @Override
    public MissionDownload[] newArray(int size) {
        return new MissionDownload[size];
    }
}
