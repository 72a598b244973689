package app.identity

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.ixtafen.policy.R
import config.ConfigProvider
import policy.dialog.RealNameAuthDialogFragment
import policy.getAuthState
import policy.syncBirthday
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * invoke branches on which companion instance this is. PRIVACY_POLICY and any other instance fall
 * to the else branch.
 */
class RealNameItemBinder private constructor(private val ordinal: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this) {
            // Non-numeric text throws NumberFormatException.
            PARSE_INT -> (p1 as String).toInt()
            REAL_NAME_CLICK -> {
                val context = p1 as Context
                RealNameAuthDialogFragment(context, 1).also {
                    val resId = context.resources.getIdentifier("sdkX_ixtafen_app_id", "string", context.packageName)
                    // The app id comes from the string resource unless it is empty or "dummy".
                    // After that it comes from manifest meta-data, and finally from a placeholder.
                    val appId = (if (resId != 0) context.resources.getString(resId) else null)
                        ?.takeIf { "dummy" != it && it.isNotEmpty() }
                        ?: context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("ixtafen_app_id")
                        ?: "YOUR_IXTAFEN_APP_ID"
                    it.arguments.putString("AppId", appId)
                    it.createDialog(it.arguments).show()
                }
                Unit
            }
            REAL_NAME_STATUS -> (p1 as View).let {
                val context = it.context
                val state = getAuthState(context)
                it.findViewById<TextView>(R.id.content).text = "实名认证(点击调用)"
                // Any state outside 1..6 throws instead of showing a label.
                it.findViewById<TextView>(R.id.value).text = when (state) {
                    1 -> "已联网实名验证"
                    2 -> "数据库对比验证"
                    3 -> "服务器假验证"
                    4 -> "身份证简单校验"
                    5 -> "已跳过认证"
                    6 -> "未认证"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            PLAYABLE_TIME -> (p1 as View).let {
                it.findViewById<TextView>(R.id.content).text = "处于可游戏时间(仅国内)"
                val valueView = it.findViewById<TextView>(R.id.value)
                val context = it.context

                val calendar: Calendar = Calendar.getInstance().also {
                    // The stored birthday is used first. A missing or unreadable preference leaves
                    // 0 millis, which is far more than 18 years back, so it counts as adult.
                    it.time = Date(UserInfoStore.birthday() ?: run {
                        val sharedPreferences = context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
                        var birthday = 0L
                        if (sharedPreferences.contains("user_birthday")) {
                            try {
                                birthday = sharedPreferences.getLong("user_birthday", 0L)
                            } catch (e: Exception) {
                                // keep 0 when the stored value cannot be read as a long
                            }
                        }
                        birthday
                    })
                    it.add(Calendar.YEAR, 18)
                }
                // The user is a minor only while birthday plus 18 years is still after now.
                val isMinor = calendar.time.after(Date())

                valueView.text = if (!isMinor) "是" else {
                    // The play-time check reads TimeProvider.currentTimeMillis() in GMT+8, not in the
                    // device zone.
                    val dis = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA).also {
                        it.time = Date(TimeProvider.currentTimeMillis())
                    }
                    // minors may only play during the 20:00 hour, on Fridays or listed holidays
                    run {
                        if (dis[Calendar.DAY_OF_WEEK] != Calendar.FRIDAY) {
                            val date = "yyyyMMdd"
                            val dt = dis[Calendar.DAY_OF_MONTH]
                            // This is a substring search of the raw ewHolidays text for today's
                            // yyyyMMdd. Any config string containing that date text matches.
                            if (!ConfigProvider.settings.getString("ewHolidays", "[]").contains(SimpleDateFormat(date, Locale.getDefault()).apply { timeZone = dis.timeZone }.format(dis.time), false)) {
                                return@run false
                            }
                        }
                        dis[Calendar.HOUR_OF_DAY] == 20
                    }.run { if (this) "是" else "否" }
                }
            }
            else -> (p1 as View).let {
                val context = it.context
                // The result of syncBirthday is shown as the privacy-agreement state.
                val agreed = syncBirthday(context)
                it.findViewById<TextView>(R.id.content).text = "隐私条款"
                it.findViewById<TextView>(R.id.value).text = if (agreed) "已同意" else "暂未同意"
            }
        }
    }

    companion object {

        val PARSE_INT = RealNameItemBinder(0)

        val REAL_NAME_CLICK = RealNameItemBinder(2)

        val REAL_NAME_STATUS = RealNameItemBinder(1)

        val PRIVACY_POLICY = RealNameItemBinder(4)

        val PLAYABLE_TIME = RealNameItemBinder(3)

    }
}
