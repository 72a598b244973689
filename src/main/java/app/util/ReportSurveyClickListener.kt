/*
 * Handles one button click in one of two modes fixed by kind, with the constructor fields read
 * differently in each mode. Kind 0 reads the chosen reason from a radio group and posts a report
 * form on an IO thread. It hands the result to ReportResultSubscriber on the UI thread while the
 * dialog stays open and cannot be cancelled. Any other kind marks the holder, closes the dialog,
 * packs the survey answers into JSON, stores a completion flag in preferences and logs an
 * analytics event.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.collections.IterableOps
import prefs.PrefsUtil
import app.reactive.Pipeline
import app.scheduling.UiScheduler
import app.support.SubscribeAction
import com.ixtafen.color.Analytics
import com.ixtafen.color.App
import com.ixtafen.color.UserSession
import java.io.Serializable
import kotlin.jvm.internal.F
import kotlin.jvm.internal.K
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import rx.schedulers.Schedulers

// Kind 0 sends a content report, any other kind submits the survey answers.
class ReportSurveyClickListener(
    @JvmField val holder: Any,
    @JvmField val dialog: AlertDialog,
    @JvmField val answers: Any,
    @JvmField val payload: Serializable,
    @JvmField val input: Any?,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val group = holder as RadioGroup
                // The checked button's index among the group's children selects the reason, so
                // child order must match the list below: position 2 sends hate_speech. A position
                // outside 0..4 makes reasons[position] throw.
                val position = group.indexOfChild(group.findViewById<View>(group.checkedRadioButtonId))
                val dialog = this.dialog
                // The dialog cannot be cancelled while the request is in flight, and the answers
                // view is shown at the same time.
                dialog.setCancelable(false)
                (answers as View).visibility = View.VISIBLE
                val reasons = "spam,abuse,hate_speech,sex_violence,offensive".split(",")
                val form = FormBody.Builder().add("uid", UserSession.getInstance(App.instance).getUserId())
                    .add("pid", payload as String).add("reason", reasons[position])
                val commentId = input as String?
                if (!TextUtils.isEmpty(commentId)) {
                    form.add("cid", commentId!!)
                }
                // The URL is the base URL with a report path segment and the ak query parameter,
                // and the form is sent as a POST body.
                val request = Request.Builder()
                    .url(
                        Uri.parse(ApiConfig.baseUrl).buildUpon().appendPath("report")
                            .appendQueryParameter("ak", ApiConfig.apiKey).build().toString()
                    ).post(form.build())
                // subscribeOn moves the request onto an IO thread and observeOn delivers the
                // result to the UI thread, where ReportResultSubscriber gets the context and
                // dialog.
                Pipeline.create(SubscribeAction(request, 2)).subscribeOn(Schedulers.io())
                    .observeOn(UiScheduler.get()).subscribe(ReportResultSubscriber(context, dialog))
            }
            else -> {
                (holder as F).b = true
                dialog.dismiss()
                val answersArray = JSONObject()
                // Questions are keyed 0 to 10 and written under "1" to "11". Each answer list is
                // joined without separators, so key 3 with [1, 4] becomes "4": "14", and a missing
                // key stores an empty string.
                for (i in 0 until 11) {
                    val entry = answers as Map<Int, List<Int>>
                    if (entry.containsKey(i)) {
                        val list = IterableOps.toList(IterableOps.collect(entry[i]!!))
                        answersArray.put((i + 1).toString(), list.joinToString("") { it.toString() })
                    } else {
                        answersArray.put((i + 1).toString(), "")
                    }
                }
                // In this mode payload and input are read as other types: payload's b goes under
                // 12th and the input view's text under 13th.
                val item7Flag = payload as K
                val item8Text = (input as TextView).text.toString()
                val jsonItem = JSONObject().apply {
                    put("12th", item7Flag.b)
                    put("13th", item8Text)
                }
                // The completion flag is saved before the analytics event, which sends the answers
                // and the extra items each as a JSON string.
                PrefsUtil.putBoolean(context, "IS_COMPLETE_SURVEY", true)
                Analytics.getInstance().logEvent("survey", hashMapOf("target_key" to "submit_survey", "target_id" to answersArray.toString(), "other" to jsonItem.toString()))
            }
        }
    }

}
