package policy.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.app.Dialog
import app.dialog.DialogHostFragment

/**
 * The privacy-policy consent dialog that PolicyDialogFragment builds: its settings, the checkbox
 * state, and the links of its text.
 */
class PolicyFragment(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /** The publish area: 1 self-published (with the optional checkbox), 2 Google Play. */
    var linkStyle = 2
    var linkColor = PolicyTextViewColor.DefaultColor
    var isChecked = true
    var fragment: DialogHostFragment? = null

    /** Whether the consent checkbox is shown. */
    var isStatusBarAnimating = false

    /** Gets 1 for a policy link and 2 for a terms link of the app's own "ew://" scheme. */
    var linkCallbackHandle: ((Int) -> Unit)? = null
    var switchClickListener: View.OnClickListener? = null

    /** Message 0 hides the checkbox hint again. */
    var handler: Handler? = null

    /** Blinks the checkbox hint. */
    var animator: ValueAnimator? = null

    /** The checkbox hint (ew_policy_check_bg), when the layout has one. */
    @JvmField
    var contentView: View? = null

    /** Puts a span in place of [span] that hands "ew://" links to [linkCallbackHandle] and opens others. */
    fun replaceUrlSpan(builder: SpannableStringBuilder, span: URLSpan) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        val url = span.url ?: ""
        builder.removeSpan(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (url.startsWith("ew://")) {
                    linkCallbackHandle?.invoke(if (url.contains("term", true)) 2 else 1)
                } else try {
                    widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, start, end, flags)
    }
}
