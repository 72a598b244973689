/*
 * StateValue sends every read, write, load and cache refresh for one keyed value to a ValueHandler
 * that can be swapped. Alongside that handler it keeps a bit mask of STATE_* flags, a dirty flag,
 * and observer and controller sets that are created when first needed. Each handler is linked back
 * to its owner, both in init and in bindValueHandle. Writes carry a LEVEL_* number that goes to
 * the handler. Observers are called only from invalidateValue with forceNotify.
 */
package com.ixtafen.pool

import com.ixtafen.pool.handler.ValueHandler
import com.ixtafen.pool.imp.ValueControl
import com.ixtafen.pool.imp.ValueObservable
import com.ixtafen.pool.intef.ValueController
import com.ixtafen.pool.intef.ValueObserver

class StateValue<K,V> internal constructor(val key: K, proxyHandler: ValueHandler<K, V>) {

    /**
     * Never null. It is assigned in init and replaced only by bindValueHandle.
     */
    private var proxyHandler: ValueHandler<K, V>
    /**
     * Bit mask of STATE_* flags. It starts at 0, so no flag is set.
     */
    internal var state = 0
    var sourceLevel = 0
        internal set
    internal var _tempSourceLevel = 0
    private var isDirty = true
    internal var observerSet: ValueObservable<K, V>? = null
    internal var controllerSet: ValueControl<K, V>? = null
    /**
     * 添加状态
     *
     * @param state
     */
    fun addState(state: Int) {
        // A bitwise OR keeps the existing flags. For example, 0b0010 with addState(0b0101) becomes
        // 0b0111.
        this.state = state or this.state
    }

    fun asBoolean(): Boolean? {
        return proxyHandler.asBoolean()
    }

    fun asDouble(): Double? {
        return proxyHandler.asDouble()
    }

    fun asFloat(): Float? {
        return proxyHandler.asFloat()
    }

    fun asInt():Int? {
        return proxyHandler.asInt()
    }

    fun asLong(): Long? {
        return proxyHandler.asLong()
    }

    fun asString():String? {
        return proxyHandler.asString()
    }

    /**
     * 绑定值的转换协助
     *
     * @param proxy
     */
    fun bindValueHandle(proxy: ValueHandler<K, V>) {
        // The new handler first copies from the current one, then replaces it and is linked back
        // to this StateValue. The STATE_NOT_DEFAULT_HANDLER flag lets callers use noState to avoid
        // binding a second time.
        proxy.copy(proxyHandler)
        proxyHandler = proxy
        proxy.setStateValue(this)
        addState(STATE_NOT_DEFAULT_HANDLER)
    }

    /**
     * 清除状态
     *
     * @param state
     */
    fun clearState(state: Int) {
        // Example: a state of 0b0111 with clearState(0b0010) is ANDed with the inverted mask
        // ...11101 and becomes 0b0101.
        this.state = state.inv() and this.state
    }

    /**
     * 是否包含状态（任意一个状态则全通过，全0返回false）
     *
     * @param state
     * @return
     */
    fun containState(state: Int): Boolean {
        // The infix and binds tighter than !=. For example, a state of 0b0101 with
        // containState(0b0110) gives 0b0100, so the result is true.
        return state and this.state != 0
    }

    fun getValue():V? {
        return proxyHandler.getValue()
    }

    /**
     * 是否包含状态（全满足才通过，全0返回true）
     *
     * @param state
     * @return
     */
    fun hasState(state: Int): Boolean {
        // Every requested bit must be set. For example, a state of 0b0101 with hasState(0b0110)
        // gives 0b0100, which is not 0b0110, so the result is false. hasState(0) is always true.
        return this.state and state == state
    }

    /**
     * 刷新缓存
     *
     * @param forceNotify
     */
    fun invalidateValue(forceNotify: Boolean = false) {
        // Nothing more happens when the handler's invalidateValue returns true. With forceNotify
        // and a false result, the handler's onValueInvalidated runs and observers receive the
        // current value. They are skipped when that value is null or no observer has been
        // registered.
        if (!proxyHandler.invalidateValue() && forceNotify) {
            proxyHandler.onValueInvalidated()
            getValue()?.let { observerSet?.notifyUpdated(this, it) }
        }
    }

    /**
     * 是否需要写入数据
     * @return
     */
    fun isDirty(): Boolean {
        return isDirty
    }

    /**
     * 是否不包含状态（全不通过才返回true，全0返回true）
     *
     * @param state
     * @return
     */
    fun noState(state: Int): Boolean {
        return state and this.state == 0
    }

    fun loadValue() {
        proxyHandler.loadValue()
    }

    /**
     * 加载值
     *
     * @param update
     */
    fun loadValue(update: Boolean) {
        proxyHandler.loadValue()
        if (update) {
            // The handler's invalidateValue is called only when update is true. The
            // one-argument-free loadValue above never calls it.
            proxyHandler.invalidateValue()
        }
    }

    /**
     * 注册控制者
     *
     * @param controller
     */
    fun registerController(controller: ValueController<K, V>) {
        // The set is created on the first registration. Until then, the unregister methods do
        // nothing because of the null-safe calls.
        var set = controllerSet
        if (set == null) {
            set = ValueControl()
            controllerSet = set
        }
        set.registerObserver(controller)
    }

    /**
     * 注册观察者
     *
     * @param observer
     */
    fun registerObserver(observer: ValueObserver<K, V>) {
        var set = observerSet
        if (set == null) {
            set = ValueObservable()
            observerSet = set
        }
        set.registerObserver(observer)
    }

    /**
     * 设置是否是脏
     *
     * @param isDirty
     */
    fun setDirty(isDirty: Boolean) {
        // Const data can never be marked dirty, and real-time data can never be marked clean. Any
        // other request just sets the flag.
        if (isDirty) {
            if (hasState(STATE_CONST_DATA)) {
                return
            }
        } else if (hasState(STATE_REAL_TIME_DATA)) {
            return
        }
        this.isDirty = isDirty
    }

    /**
     * 设置值，会立刻刷新缓存
     *
     * @param value
     */
    fun setValue(value: V?) {
        // The value is written at LEVEL_SET (400) and the handler is always invalidated. The
        // three-argument overload lets the caller choose the level and skip invalidation.
        proxyHandler.setValue(value, LEVEL_SET)
        proxyHandler.invalidateValue()
    }

    /**
     * 设置值
     *
     * @param value
     * @param invalidate
     */
    fun setValue(value: V, level: Int, invalidate: Boolean) {
        proxyHandler.setValue(value, level)
        if (invalidate) {
            proxyHandler.invalidateValue()
        }
    }

    fun unregisterAllController() {
        controllerSet?.unregisterAll()
    }

    fun unregisterAllObserver() {
        observerSet?.unregisterAll()
    }

    /**
     * 取消注册控制者
     *
     * @param controller
     */
    fun unregisterController(controller: ValueController<K, V>) {
        controllerSet?.unregisterObserver(controller)
    }

    /**
     * 取消注册观察者
     *
     * @param observer
     */
    fun unregisterObserver(observer: ValueObserver<K, V>) {
        observerSet?.unregisterObserver(observer)
    }

    init {
        this.proxyHandler = proxyHandler
        // The initial handler is linked to this StateValue the same way bindValueHandle links a
        // replacement.
        proxyHandler.setStateValue(this)
        isDirty = true
    }

    /**
     * The STATE_* constants are single bits (1, 2, 4, 8) that can be combined in state. The
     * LEVEL_* constants are plain numbers from 0 to 600 passed to the handler's setValue.
     */
    companion object {
        /**
         * 不是默认的值转换协助
         */
        const val STATE_NOT_DEFAULT_HANDLER = 1

        /**
         * 是否加载过了
         */
        const val STATE_LOADED = 1 shl 1

        /**
         * 数据为实时数据，不用写入配置文件
         */
        const val STATE_REAL_TIME_DATA = 1 shl 2

        /**
         * 数据为一般不会变化的配置数据，会被所有人都使用，在程序执行中基本不会改变的
         */
        const val STATE_CONST_DATA = 1 shl 3

        /**
         * 无值
         */
        const val LEVEL_NULL = 0

        /**
         * 默认值
         */
        const val LEVEL_DEFAULT = 100

        /**
         * 本次生命周期设置值
         */
        const val LEVEL_SET = 400

        /**
         * 本次生命周期更新值（网络更新，非本句生命周期设置的，如果一个是LEVEL_SET则不会执行）
         */
        const val LEVEL_UPDATE = 300

        /**
         * 本次生命周期强制设置值（每次都执行）
         */
        const val LEVEL_FORCE_SET = 600

        /**
         * 本次生命周期强制更新值（每次都执行）
         */
        const val LEVEL_FORCE_UPDATE = 500

        const val LEVEL_LAST_USE = 200
    }
}
