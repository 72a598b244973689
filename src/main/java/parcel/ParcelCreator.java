package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.paintboard.Colorize;

/**
 * The app's Parcelable creators, one class for several types (kind): 7 is the paint board's
 * Colorize, read back in the order it writes (hue, saturation, value, power), with room for the
 * HSV triple the board builds its colour table from.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 7: {
                Colorize colorize = new Colorize();
                colorize.hue = parcel.readFloat();
                colorize.saturation = parcel.readFloat();
                colorize.value = parcel.readFloat();
                colorize.power = parcel.readFloat();
                colorize.positions = new float[3];
                return colorize;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new Colorize[size];
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
