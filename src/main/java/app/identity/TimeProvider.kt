package app.identity

import android.os.SystemClock

/**
 * The clock of the play-time rules: the server time once one is known (so moving the device clock
 * changes nothing), else the device clock.
 */
object TimeProvider {
    private var serverTime = 0L
    private var syncedAt = 0L

    @JvmStatic
    fun setServerTime(time: Long) {
        serverTime = time
        syncedAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun currentTimeMillis(): Long =
        if (serverTime > 0L) serverTime + (SystemClock.elapsedRealtime() - syncedAt) else System.currentTimeMillis()
}
