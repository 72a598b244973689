/*
 * Reads user policy values from the private ew_policy preferences. getAuthState turns a stored
 * auth_state number into one of EnumOrdinals.of(6)'s values and records it in
 * IdentityApi.authState, getUserAge computes whole years from a birthday, and syncBirthday loads a
 * birthday into IdentityApi.lock and syncs it.
 */
package policy

import android.content.Context
import app.callstate.UnaryClientCall
import app.enums.EnumOrdinals
import app.identity.IdentityApi
import app.identity.UserInfoStore
import app.session.SessionAdapter
import io.realm.internal.s_2
import java.util.Calendar
import java.util.Date

var synced = false

val gate = SessionAdapter(18)

fun getAuthState(context: Context): Int {
    val policyPrefs = context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
    var savedAuthState = -1
    // A missing key, or a read that throws because the key holds another type, leaves -1; if no
    // state matches, IdentityApi.authState keeps its previous value, which is then returned.
    if (policyPrefs.contains("auth_state")) {
        savedAuthState = try {
            policyPrefs.getInt("auth_state", -1)
        } catch (_: Exception) {
            -1
        }
    }

    for (state in EnumOrdinals.of(6)) {
        if (s_2.f(state) == savedAuthState) {
            IdentityApi.authState = state
            break
        }
    }
    return IdentityApi.authState
}

fun getUserAge(context: Context): Int {
    // UserInfoStore's birthday is used when present; otherwise the stored user_birthday millis, or
    // 0L when that is missing or unreadable.
    val birthdayMillis = UserInfoStore.birthdayOrNull()
        ?: run {
            val policyPrefs = context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
            var savedBirthday = 0L
            if (policyPrefs.contains("user_birthday")) {
                savedBirthday = try {
                    policyPrefs.getLong("user_birthday", 0L)
                } catch (_: Exception) {
                    0L
                }
            }
            savedBirthday
        }

    val birthCalendar = Calendar.getInstance().apply { time = Date(birthdayMillis) }
    val calendar = Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }

    // Whole years are the year gap, less one if this year's birthday is still ahead; e.g. born on
    // day 200 and checked on day 100 thirty years later gives 30 - 1 = 29.
    var age = calendar.get(Calendar.YEAR) - birthCalendar[Calendar.YEAR]
    birthCalendar.add(Calendar.YEAR, age)
    if (birthCalendar.time.after(Date(System.currentTimeMillis()))) {
        age--
    }
    return age
}

fun syncBirthday(context: Context): Boolean {
    val birthday = UnaryClientCall(context, 0L).loadValue() as Long
    val m = IdentityApi.lock
    m.value = birthday
    return m.sync(null)
}
