/*
 * Parcelable holder of colorize settings. Only hue, saturation, value and power are written;
 * enabled, colors and positions are not written.
 */
package com.ixtafen.paintboard;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class Colorize implements Parcelable {

    public static final Creator<Colorize> CREATOR = new ParcelCreator(7);
    public boolean enabled;
    public int[] colors;
    public float[] positions;
    public float hue;
    public float saturation;
    public float value;
    public float power;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Colorize HSVP:" + hue + ", " + saturation + ", " + value + ", " + power;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Four floats are written in this order, and a reader has to consume them in the same
        // order.
        parcel.writeFloat(hue);
        parcel.writeFloat(saturation);
        parcel.writeFloat(value);
        parcel.writeFloat(power);
    }
}
