package app.statepool

import app.state.ManagedState

/**
 * One pooled state: the state itself ([entry]) with its load flags (2 loaded, 4 attached) and the
 * priorities of its stored and pending values.
 */
class HistoryManager(@JvmField val entry: ManagedState) {
    var flags = 0
    var changed = false
    var priority = 0
    var pendingPriority = 0

    fun addFlag(flag: Int) {
        flags = flags or flag
    }

    fun markChanged(changed: Boolean) {
        this.changed = changed
    }
}
