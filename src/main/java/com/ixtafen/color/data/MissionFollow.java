package com.ixtafen.color.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.MissionFollowCreator;

/**
 * A page to follow for tickets (the follow mission), kept in the "mission" preferences under
 * getKey once done, as MissionDownload keeps its packages.
 */
public class MissionFollow implements Parcelable {

    public String url;

    public static String getKey(String url) {
        return "follow_" + url;
    }

    public MissionFollow(String url) {
        this.url = url;
    }

    public MissionFollow(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public static final Parcelable.Creator<MissionFollow> CREATOR = new MissionFollowCreator();
}
