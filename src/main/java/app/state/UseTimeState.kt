/*
 * Counts elapsed seconds for two shared instances. Type 1 reads and writes the "useTime"
 * preference, while type 0 is never persisted. While Brush reports active, currentValue adds the
 * seconds since the resume time to the committed value.
 */
package app.state

import app.filewalk.BitmapDecoder
import app.statepool.Brush
import app.statepool.HistoryManager

class UseTimeState(
    val type: Int
): ManagedState() {
    /**
     * For example, a value of 120 and 45,500 ms since resumeTime gives 45 + 120 = 165. A non-Int
     * value counts as 0, and types other than 0 and 1 report null.
     */
    override fun currentValue(): Any? =
        if (type == 1 || type == 0) (if (Brush.isActive(true)) {
            val base = value as? Int ?: 0
            val now = System.currentTimeMillis()
            val resumeTime = Brush.pool.a("resumeTime" , 0L , true).b.b() as? Long ?: 0L
            ((now - resumeTime) / 1000).toInt() + base
        } else value)
        else null

    override fun load() {
        if (type != 1) {return}
        if ((stateValue.flags and 2) == 2) return
        val sp = BitmapDecoder.sharedPreferences("sp_ixtafen")
        if (sp != null && sp.contains("useTime")) {
            // A Long is divided by 1000 (90,000 becomes 90) and an Int is taken as is, both at
            // priority 400. Any other type is ignored.
            when (val value = sp.all["useTime"]) {
                is Long -> {
                    updateWithPriority(400 , (value / 1000).toInt())
                }

                is Int -> {
                    updateWithPriority(400 , value)
                }
            }
        }
        stateValue.addFlag(2)
    }

    override fun save() {
        if (type != 1) {return}
        val sp = BitmapDecoder.sharedPreferences("sp_ixtafen")
        sp?.edit()?.apply {
            value.let {
                // Any non-Int value, including null, is stored as 0.
                when (it) {
                    is Int -> {
                        putInt("useTime" , it)
                    }
                    else -> putInt("useTime" , 0)
                }
            }
        }?.apply()
    }

    override fun attach(stateValue: HistoryManager) {
        this._stateValue = stateValue
        this.stateValue.addFlag(4)
    }


    companion object {

        @JvmField
        val ELAPSED_TIME_STATE = UseTimeState(0)
        @JvmField
        val USE_TIME_STATE = UseTimeState(1)
    }
}
