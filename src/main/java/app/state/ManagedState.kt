/*
 * Holds one value that is updated in two steps. updateWithPriority stages a pending value and
 * marks the attached HistoryManager changed. syncState then commits it to value, calls save and
 * clears the flag. Priorities live on that HistoryManager, and attach must set it before any other
 * call. Subclasses persist the value through load and save.
 */
package app.state

import app.statepool.HistoryManager

open class ManagedState {
    lateinit var _stateValue: HistoryManager
    val stateValue: HistoryManager
        get() = _stateValue
    var value: Any? = null
    var pendingValue: Any? = null

    open fun currentValue(): Any? = value

    /** Applies the pending value; returns false only when it equals the current value. */
    fun syncState(): Boolean {
        if (!stateValue.changed) return true
        val newValue = pendingValue
        val oldPriority = stateValue.pendingPriority
        val oldValue = value
        if (newValue == null) {
            stateValue.priority = oldPriority
            value = null
            save()
            stateValue.markChanged(false)
            return true
        } else if (stateValue.priority > 100 || oldPriority >= 200) {
            if (oldValue == newValue) {
                stateValue.priority = oldPriority
                stateValue.markChanged(false)
                return false
            }
            stateValue.priority = oldPriority
            value = newValue
            pendingValue = newValue
            save()
            stateValue.markChanged(false)
            return true
        } else {
            stateValue.priority = oldPriority
            value = newValue
            pendingValue = newValue
            save()
            stateValue.priority = 200
            stateValue.pendingPriority = 200
            stateValue.markChanged(false)
            return true
        }
    }

    open fun load() {

    }

    open fun save() {

    }

    open fun attach(stateValue: HistoryManager) {
        this._stateValue = stateValue
    }

    fun updateWithPriority(priority: Int, value: Any?) {
        // An equal priority replaces the staged value and a lower one is ignored; for example,
        // after a 400 update, a 200 update has no effect.
        if (priority < stateValue.pendingPriority) return
        stateValue.pendingPriority = priority
        pendingValue = value
        stateValue.markChanged(true)
    }
}
