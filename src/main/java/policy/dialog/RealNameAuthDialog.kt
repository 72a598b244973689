/*
 * Collects a real name and an 18-character ID number, checks the number locally (pattern, birth
 * date and check character), and then either accepts it on the spot or hands the name and number
 * to a background TaskRunnable. Results come back through two static methods: postResult for
 * failures and saveAuthSuccess for success. Flag bits decide whether each method reposts itself
 * onto mainHandler or does its work straight away. A successful result stores birthday, sex and
 * auth mode in the "ew_policy" preferences, sets analytics user properties and may schedule a
 * play-hour timer for an underage user. The text and editor callbacks keep submitting possible
 * only while the ID text is complete and termsAccepted is set.
 */
package policy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.analytics.Platform
import app.dialog.DialogHostFragment
import app.dispatch4.TaskRunnable
import app.identity.IdentityApi
import app.identity.TimeProvider
import app.identity.UserInfoStore
import callback.AuthCallback
import com.ixtafen.policy.R
import config.RemoteConfig
import limit.PlayTimeGuard
import settings.LongSetting
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import org.json.JSONObject

class RealNameAuthDialog(
    context: Context,
    theme: Int
) : Dialog(context, theme),
    TextView.OnEditorActionListener,
    TextWatcher {

    @JvmField
    var authListener: AuthCallback? = null

    @JvmField
    var verifier: AuthVerifier? = null

    @JvmField
    var dismissCallback: DialogHostFragment? = null

    lateinit var appId: String

    @JvmField
    var nameView: TextView? = null

    @JvmField
    var idNumberView: TextView? = null

    @JvmField
    var submitButton: Button? = null

    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * Must be set by the host; together with idComplete it gates the submit button and the
     * keyboard Done action.
     */
    @JvmField
    var termsAccepted = false

    /**
     * True only while the watched text is exactly 18 characters drawn from 0-9, x and X.
     */
    @JvmField
    var idComplete = false

    /**
     * Set when a failure marks both fields as selected; the next text change clears the marking.
     */
    @JvmField
    var errorHighlighted = false

    /**
     * Must be assigned before postResult or saveAuthSuccess receives a repost flag, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mainHandler: Handler

    @JvmField
    var pendingCode: String? = null

    companion object {
        /**
         * Static, so the stored server error count goes up at most once per process, however many
         * server errors follow.
         */
        @JvmField
        var serverErrorCounted = false

        @JvmField
        var lastMessage: String? = null

        @JvmStatic
        fun postResult(
            dialog: RealNameAuthDialog,
            error: AuthFailure,
            delayMs: Long,
            flags: Int
        ) {
            // Bit 2 drops the delay and bit 4 reposts; for example, flags 4 with 2000 ms posts
            // after 2000 ms, while flags 6 posts at once.
            val noDelay = (flags and 2) != 0
            val disableHandler = (flags and 4) != 0
            val effectiveDelay = if (noDelay) 0L else delayMs

            // The reposted FailedAuthRunnable takes over, and this call returns without touching
            // the UI.
            if (disableHandler) {
                val main = dialog.mainHandler
                if (effectiveDelay == 0L) {
                    main.post(FailedAuthRunnable(dialog, error, 0))
                } else {
                    main.postDelayed(FailedAuthRunnable(dialog, error, 1), effectiveDelay)
                }
                return
            }

            Platform.YIFAN.logEvent(
                dialog.context,
                "button_click",
                mapOf("button_id" to "verified_submit", "flags" to "no")
            )

            dialog.progressBar?.visibility = View.INVISIBLE
            dialog.submitButton?.setText(R.string.ew_policy_submit)
            // Failures with ordinal 4 or 5 leave the form as it is and re-enable submitting
            if (error.ordinal != 4 && error.ordinal != 5) {
                // The fields stay marked and submitting stays off until a text change runs
                // updateSubmitState again.
                dialog.errorHighlighted = true
                dialog.nameView?.isSelected = true
                dialog.idNumberView?.isSelected = true
                dialog.submitButton?.isEnabled = false
            } else {
                dialog.submitButton?.isEnabled = true
            }

            dialog.authListener?.onAuthFailed(error)
        }

        @JvmStatic
        fun saveAuthSuccess(
            dialog: RealNameAuthDialog,
            mode: Int,
            birthday: Long,
            female: Boolean,
            delayMs: Long,
            flags: Int
        ) {
            // Same scheme as postResult with bits 8 and 16; handleServerError passes 24 (post at
            // once) and the local check passes 16 (post after 2000 ms).
            val noDelay = (flags and 8) != 0
            val disableHandler = (flags and 16) != 0
            val effectiveDelay = if (noDelay) 0L else delayMs

            if (disableHandler) {
                val main = dialog.mainHandler
                if (effectiveDelay == 0L) {
                    main.post(AuthModeRunnable(dialog, mode, birthday, female, 0))
                } else {
                    main.postDelayed(AuthModeRunnable(dialog, mode, birthday, female, 1), effectiveDelay)
                }
                return
            }

            Platform.YIFAN.logEvent(
                dialog.context,
                "button_click",
                mapOf("button_id" to "verified_submit", "flags" to "yes")
            )

            val listener = dialog.authListener
            if (listener != null) {
                // The listener must be an AuthResultHandler, because any other AuthCallback makes
                // this cast throw.
                val handler = listener as AuthResultHandler
                val controller = handler.controller

                val toastContext = controller.context
                val toastView = LayoutInflater.from(toastContext)
                    .inflate(R.layout.ew_policy_toast, null) as TextView
                toastView.setText(R.string.ew_policy_auth_succeed)
                val toast = Toast(toastContext)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.duration = Toast.LENGTH_LONG
                toast.setView(toastView)
                toast.show()

                val policyContext = controller.context
                val setting = LongSetting(policyContext)
                setting.setDefault(4L)
                IdentityApi.holder.value = setting.read()

                policyContext.getSharedPreferences("ew_policy", Context.MODE_PRIVATE).edit()
                    .putLong("user_birthday", birthday)
                    .apply()
                policyContext.getSharedPreferences("ew_policy", Context.MODE_PRIVATE).edit()
                    .putBoolean("user_sex", female)
                    .apply()
                IdentityApi.authMode = mode
                policyContext.getSharedPreferences("ew_policy", Context.MODE_PRIVATE).edit()
                    .putInt("auth_state", io.realm.internal.s_2.f(mode))
                    .apply()

                // The user counts as underage while birthday plus 18 years is still later than
                // now.
                val adultDate = Calendar.getInstance()
                adultDate.time = Date(birthday)
                adultDate.add(Calendar.YEAR, 18)
                Platform.YIFAN.setUserProperty(
                    policyContext,
                    "age",
                    if (adultDate.time.after(Date())) "underage" else "majority"
                )

                if (!handler.skipAuthModeTracking) {
                    // Only modes 1 to 6 have a name; any other mode throws here unless tracking is
                    // skipped.
                    val modeName = when (mode) {
                        1 -> "RealAuth"
                        2 -> "DatabaseCompareAuth"
                        3 -> "ServiceAutoPassAuth"
                        4 -> "LocalIDCardNoAuth"
                        5 -> "SkippedAuth"
                        6 -> "UnAuth"
                        else -> throw NullPointerException()
                    }
                    Platform.YIFAN.setUserProperty(policyContext, "auth_mode", modeName)
                }
                Platform.YIFAN.setUserProperty(policyContext, "gender", if (female) "girl" else "boy")

                // For an underage user, start the play-time timer on Fridays and configured
                // holidays when it is still before 21:00 China time.
                if (!PlayTimeGuard.timerScheduled) {
                    // With no stored birthday the value falls back to 0, which is 1970, so the
                    // user counts as an adult and no timer is scheduled.
                    val savedBirthday: Long = UserInfoStore.birthday() ?: run {
                        val prefs = policyContext.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
                        var stored: Number = 0L
                        if (prefs.contains("user_birthday")) {
                            try {
                                stored = prefs.getLong("user_birthday", 0L)
                            } catch (_: Exception) {
                            }
                        }
                        stored.toLong()
                    }
                    val savedAdultDate = Calendar.getInstance()
                    savedAdultDate.time = Date(savedBirthday)
                    savedAdultDate.add(Calendar.YEAR, 18)
                    if (savedAdultDate.time.after(Date())) {
                        val chinaTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.CHINA)
                        chinaTime.time = Date(TimeProvider.currentTimeMillis())
                        val hour = chinaTime.get(Calendar.HOUR_OF_DAY)
                        val playDay = if (chinaTime.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
                            chinaTime.get(Calendar.DAY_OF_MONTH)
                            // The holiday list is matched by plain substring search for today's
                            // yyyyMMdd in the config string.
                            val holidays = RemoteConfig.instance.getString("ewHolidays", "[]")
                            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                                .apply { timeZone = chinaTime.timeZone }
                                .format(chinaTime.time)
                            holidays.contains(today)
                        } else {
                            true
                        }
                        if (playDay && hour < 21) {
                            PlayTimeGuard.timerScheduled = true
                            // The delay uses the epoch remainder within an hour; GMT+8 is a
                            // whole-hour offset, so the remainder lines up with China's hour
                            // boundaries.
                            if (hour == 20) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    com.facebook.appevents.ml.PlayHourTimer(5),
                                    3600000L - TimeProvider.currentTimeMillis() % 3600000L
                                )
                            } else {
                                // Example: at 17:15 the delay is 3 h minus 15 min, so the timer
                                // fires at 20:00.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    com.facebook.appevents.ml.PlayHourTimer(6),
                                    (20 - hour) * 3600000L - TimeProvider.currentTimeMillis() % 3600000L
                                )
                            }
                        }
                    }
                }

                // Clears the controller's stored argument values once the success work is done.
                java.util.Arrays.fill(controller.argumentStore.state.values, null)
            }

            // Dismisses through the host fragment when one is set, or else dismisses the dialog
            // directly.
            dialog.dismissCallback?.dismissSafely() ?: dialog.dismiss()
        }
    }

    fun updateSubmitState() {
        // The button is enabled only when both the ID text is complete and the terms are accepted.
        val enable = idComplete && termsAccepted
        val button = submitButton
        if (button == null || enable != button.isEnabled) {
            submitButton?.isEnabled = enable
        }
    }

    fun handleServerError(
        response: JSONObject,
        birthday: Long,
        female: Boolean,
        key: String,
        path: String
    ) {
        val prefs = context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
        var storedCount: Number = 0
        if (prefs.contains("server_error_times")) {
            try {
                storedCount = prefs.getInt("server_error_times", 0)
            } catch (_: Exception) {
            }
        }
        // A missing key or a failed read counts as 0 earlier errors.
        var errorCount = storedCount.toInt()
        if (!serverErrorCounted) {
            errorCount++
            prefs.edit().putInt("server_error_times", errorCount).apply()
            serverErrorCounted = true
        }

        // Example: 10 stored errors become 11, and 11 is more than the default limit of 10, so the
        // user is passed with mode 4.
        if (errorCount > response.optInt("autoPassOnServerError", 10)) {
            saveAuthSuccess(this, 4, birthday, female, 0L, 24)
        } else {
            // SERVE_ERROR is a single enum instance, so the title and message written here remain
            // on it for later readers.
            val failure = AuthFailure.SERVE_ERROR
            failure.errorTitle = key
            failure.errorMessage = path
            postResult(this, failure, 0L, 6)
        }
    }

    fun validateAndSubmit() {
        val progress = progressBar
        // A visible progress bar means a submission is already running, so a second tap does
        // nothing.
        if (progress != null && progress.visibility == View.VISIBLE) {
            return
        }

        val id = idNumberView?.text?.toString() ?: return
        val realName = nameView?.text?.toString() ?: return

        submitButton?.setText(R.string.ew_policy_submitting)
        progressBar?.visibility = View.VISIBLE

        // Requires a first digit of 1-9, five more digits, a year from 1900 to 2039, a month from
        // 01 to 12, a day-like pair, three digits and a final digit, x or X.
        val pattern = Pattern.compile(
            "^[1-9]\\d{5}(19\\d{2}|20[0-3]\\d)((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
        )
        if (!pattern.matcher(id).matches()) {
            postResult(this, AuthFailure.REX_ERROR, 2000L, 4)
            return
        }

        // Characters 6 to 13 hold the birth date as yyyyMMdd.
        val dateStr = id.substring(6, 14)
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        var isValidDate = false
        try {
            val parsed = formatter.parse(dateStr)
            if (parsed != null && !parsed.after(Date())) {
                // A lenient parse rolls impossible dates forward, for example 20230230 into March
                // 2; formatting the result back and comparing rejects such dates, and the check
                // before it rejects future ones.
                if (formatter.format(parsed) == dateStr) {
                    isValidDate = true
                }
            }
        } catch (_: ParseException) {
        }

        if (!isValidDate) {
            postResult(this, AuthFailure.AGE_ERROR, 2000L, 4)
            return
        }

        // Each of the first 17 digits is multiplied by its weight; sum mod 11 picks the expected
        // check value, where 10 stands for x or X.
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val mod11 = intArrayOf(1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2)

        var sum = 0
        var valid = true
        for (i in 0..16) {
            try {
                val digit = id[i].toString().toInt()
                sum += digit * weights[i]
            } catch (_: NumberFormatException) {
                valid = false
                break
            }
        }

        // Example: a sum of 35 gives 35 % 11 = 2, and mod11[2] = 10, so the last character must be
        // x or X.
        val expected = mod11[sum % 11]
        val lastChar = id[17]
        val checkOk = if (lastChar == 'x' || lastChar == 'X') {
            expected == 10
        } else {
            try {
                id[17].toString().toInt() == expected
            } catch (_: NumberFormatException) {
                false
            }
        }

        if (!(valid && checkOk)) {
            postResult(this, AuthFailure.CHECK_CODE_ERROR, 2000L, 4)
            return
        }

        val verifierCallback = verifier
        // With a local check the user is accepted with mode 4 after 2000 ms, and otherwise the
        // name and ID go to a background task.
        if (verifierCallback != null && verifierCallback.useLocalCheck()) {
            val birthday = IdentityApi.parseBirthday(id) ?: 0L
            val female = IdentityApi.isFemale(id) ?: false
            saveAuthSuccess(this, 4, birthday, female, 2000L, 16)
        } else {
            Thread(TaskRunnable(this, realName, id, 10)).start()
        }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done submits only when the button would also be enabled.
        if (actionId == EditorInfo.IME_ACTION_DONE && idComplete && termsAccepted) {
            validateAndSubmit()
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence == null) return

        // Any edit clears the failure marking that postResult set.
        if (errorHighlighted) {
            errorHighlighted = false
            nameView?.isSelected = false
            idNumberView?.isSelected = false
        }

        // An empty or partly typed sequence leaves idComplete false, because only an exact length
        // of 18 turns it on.
        idComplete = false
        for (ch in sequence) {
            if (ch in '0'..'9' || ch == 'x' || ch == 'X') {
                continue
            } else {
                // Any other character disables submitting at once, whatever the length.
                updateSubmitState()
                return
            }
        }

        if (sequence.length == 18) {
            idComplete = true
        }
        updateSubmitState()
    }

    override fun afterTextChanged(editable: Editable?) = Unit

    override fun show() {
        // The popup event is logged before the dialog is actually shown.
        Platform.YIFAN.logEvent(
            context,
            "popup_window",
            mapOf("popup_id" to "realName_Auth")
        )
        super.show()
    }
}
