package app.identity

/** A birthday set from the debug console; it wins over the one saved by the real-name check. */
object UserInfoStore {
    @JvmField
    var birthday: Long? = null

    @JvmStatic
    fun birthday(): Long? = birthday

    @JvmStatic
    fun birthdayOrNull(): Long? = birthday
}
