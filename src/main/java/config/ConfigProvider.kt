package config

/** Remote-config reads of the policy code: the values of [RemoteConfig]. */
object ConfigProvider {
    @JvmField
    val settings: RemoteConfig = RemoteConfig.instance

    /** The value under [key] as a number; 0 when it is unset or not a number. */
    @JvmStatic
    fun getInt(key: String): Int = RemoteConfig.getString(key).trim().toIntOrNull() ?: 0
}
