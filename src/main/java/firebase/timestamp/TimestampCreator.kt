/*
 * Rebuilds a Timestamp from a Parcel for Android's Parcelable mechanism, and allocates typed
 * arrays for it.
 */
package firebase.timestamp

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp {
        // The parcel must hold the long seconds before the int nanoseconds, since they are read in
        // that order.
        val seconds = source.readLong()
        val nanoseconds = source.readInt()

        return Timestamp(seconds, nanoseconds)
    }

    override fun newArray(size: Int): Array<Timestamp?> = arrayOfNulls(size)
}
