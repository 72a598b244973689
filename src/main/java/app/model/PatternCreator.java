/*
 * Parcelable creator that rebuilds a Pattern through its Parcel constructor, and allocates Pattern
 * arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.color.data.Pattern;

public final class PatternCreator implements Parcelable.Creator<Pattern> {
    @Override
    public Pattern createFromParcel(Parcel source) {
        return new Pattern(source);
    }

    @Override
    public Pattern[] newArray(int size) {
        return new Pattern[size];
    }
}
