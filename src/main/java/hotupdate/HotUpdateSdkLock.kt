package hotupdate

/** A value cell shared by the identity code (the saved setting, the synced birthday). */
class HotUpdateSdkLock {
    @JvmField
    var value: Any? = null
}
