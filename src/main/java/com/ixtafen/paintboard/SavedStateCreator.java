/*
 * Rebuilds a PaintBoard.SavedState from a Parcel. The constructor reads first, then the color,
 * alpha, colorize, background and transform values are read in a fixed order that must match how
 * they were written.
 */
package com.ixtafen.paintboard;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PaintBoard.SavedState state = new PaintBoard.SavedState(parcel);
        state.paintColor = parcel.readInt();
        state.drawingAlpha = parcel.readFloat();
        state.colorize = parcel.readParcelable(Colorize.class.getClassLoader());
        state.bgColor = parcel.readInt();
        state.translateX = parcel.readFloat();
        state.translateY = parcel.readFloat();
        state.scale = parcel.readFloat();
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PaintBoard.SavedState[size];
    }
}
