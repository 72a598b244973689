package com.ixtafen.pool.expand

import android.content.Context
import android.content.SharedPreferences

import com.ixtafen.pool.StatePool
import com.ixtafen.pool.StateValue
import com.ixtafen.pool.handler.SpfValueHandler
import java.util.concurrent.ConcurrentHashMap

object SpfHelper {

    /**
     * Changing this changes which pool key a file's entries map to, since only the default file's
     * keys are unprefixed.
     */
    private var defaultSpfName = "sp_ixtafen"

    private val spfCache = ConcurrentHashMap<String, SharedPreferences>()

    /**
     * 绑定一个SpfValueHandler协助
     *
     * @param key 键值
     * @param spfValue 转换协助
     * @param spfName 配置文件名字
     */
    @JvmStatic
    fun bindSpfValue(key: String, spfValue: SpfValueHandler, spfName: String = defaultSpfName) {
        val fullKey = getKey(key, spfName)
        StatePool.bindValueHandler(fullKey, spfValue)
    }

    /**
     * 获取值
     *
     * @param key
     * @return
     */
    @JvmStatic
    operator fun get(key: String): Any? {
        return getValue(key, null, defaultSpfName).getValue()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    operator fun <T :Any> get(key: String, default: T, spfName: String = defaultSpfName): T {
        // T is erased, so this cast is not checked here; a stored value of another type fails
        // where the caller uses it.
        return (getValue(key, default, spfName).getValue()?:default) as T
    }

    @JvmStatic
    operator fun get(key: String, spfName: String = defaultSpfName): Any? {
        return getValue(key, null, spfName).getValue()
    }

    /**
     * 获取boolean值
     *
     * @param key 键值
     * @param defaultValue 默认值
     * @return 返回保存的值
     */
    @JvmStatic
    fun getBoolean(
            key: String, defaultValue: Boolean = false, spfName: String = defaultSpfName): Boolean {
        // Falls back to defaultValue whenever asBoolean() gives null.
        return getValue(key, defaultValue, spfName).asBoolean()?:defaultValue
    }

    /**
     * 获取float值
     *
     * @param key 键值
     * @param defaultValue 默认值
     * @return 返回保存的值
     */
    @JvmStatic
    fun getFloat(key: String, defaultValue: Float = 0f, spfName: String = defaultSpfName): Float {
        return getValue(key, defaultValue, spfName).asFloat()?:defaultValue
    }

    /**
     * 获取int值
     *
     * @param key 键值
     * @param defaultValue 默认值
     * @return 返回保存的值
     */
    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0, spfName: String = defaultSpfName): Int {
        return getValue(key, defaultValue, spfName).asInt()?:defaultValue
    }

    private fun getKey(key: String, spfName: String): String {
        // Keys of the default file go into the pool unprefixed, others as file-key. Key "score" in
        // file "cfg" becomes "cfg-score", and in the default file it stays "score".
        return if (spfName != defaultSpfName) "$spfName-$key" else key
    }

    /**
     * 获取long值
     *
     * @param key 键值
     * @param defaultValue 默认值
     * @return 返回保存的值
     */
    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0, spfName: String = defaultSpfName): Long {
        return getValue(key, defaultValue, spfName).asLong()?:defaultValue
    }

    /**
     * 获取SharedPreferences
     *
     * @param spfName
     * @return 返回缓存的或新建的SharedPreferences
     */
    @JvmStatic
    fun getSpf(spfName: String = defaultSpfName): SharedPreferences? {
        // The SharedPreferences instance is cached by file name, apart from the pool entries. When
        // getApplication() returns null, this returns null and caches nothing.
        val spf = spfCache[spfName]
        if (spf != null) {
            return spf
        }
        val app = StatePool.getApplication()
        val newSpf = app?.getSharedPreferences(spfName, Context.MODE_PRIVATE)
        if (newSpf != null) {
            spfCache[spfName] = newSpf
        }
        return newSpf
    }

    /**
     * 获取String值
     *
     * @param key 键值
     * @param spfName 配置文件名字
     * @return 返回保存的值
     */
    @JvmStatic
    fun getString(key: String, spfName: String = defaultSpfName): String? {
        // Passes no default, so null comes back whenever asString() gives null.
        return getValue(key, null, spfName).asString()
    }

    /**
     * 获取String值
     *
     * @param key 键值
     * @param default 默认值
     * @param spfName 配置文件名字
     * @return 返回保存的值
     */
    @JvmStatic
    fun getString(key: String, default: String, spfName: String = defaultSpfName): String {
        return getValue(key, default, spfName).asString()?:default
    }

    /**
     * 获取StateValue
     *
     * @param key 键值
     * @param defaultValue 默认值
     * @param spfName 配置文件名字
     * @return 返回保存的值
     */
    @JvmStatic
    fun getValue(key: String, defaultValue: Any? = null,
                 spfName: String = defaultSpfName): StateValue<String, Any> {
        return getValue(key, defaultValue, spfName, true)
    }

    private fun getValue(key: String, defaultValue: Any?,
                 spfName: String, invalidate: Boolean): StateValue<String, Any> {
        val fullKey = getKey(key, spfName)
        val stateValue = StatePool.getValue(fullKey, false)
        // Binds the SharedPreferences handler only on first use. The handler gets the plain key
        // and file name, not the pool key.
        if (stateValue.noState(StateValue.STATE_NOT_DEFAULT_HANDLER)) {
            stateValue.bindValueHandle(SpfValueHandler(key, spfName, null))
        }
        // A non-null default is applied again at LEVEL_DEFAULT on every call, after loading and
        // without invalidating. Invalidation, when asked for, comes last.
        stateValue.loadValue()
        defaultValue?.let { stateValue.setValue(it, StateValue.LEVEL_DEFAULT, false) }
        if (invalidate) {
            stateValue.invalidateValue()
        }
        return stateValue
    }

    /**
     * 保存一个值
     *
     * @param key 键值
     * @param value 保存的值
     */
    @JvmStatic
    fun set(key: String, value: Any) {
        // Passes invalidate false because setValue(value) invalidates by itself.
        getValue(key, null, defaultSpfName, false).setValue(value)
    }

    /**
     * 保存一个值
     *
     * @param key 键值
     * @param value 保存的值
     * @param spfName 配置文件名字
     */
    @JvmStatic
    fun set(key: String, value: Any, spfName: String) {
        getValue(key, null, spfName, false).setValue(value)
    }

    /**
     * 获取默认的sp名称
     */
    fun getDefaultSpfName() = defaultSpfName

    /**
     * 设置默认的sp名称
     */
    fun setDefaultName(defaultSpfName: String) {
        SpfHelper.defaultSpfName = defaultSpfName
    }
}
