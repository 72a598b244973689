package hotupdate

import app.session.SessionAdapter

/** A value cell shared by the identity code (the saved setting, the synced policy state). */
class HotUpdateSdkLock {
    @JvmField
    var value: Any? = null

    /**
     * Whether the held policy state has the bits of [mask] (the accepted bit when null); false when
     * the cell holds no number.
     */
    fun sync(mask: Long?): Boolean = ((value as? Long ?: 0L) and (mask ?: SessionAdapter.ACCEPTED)) != 0L
}
