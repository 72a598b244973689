/*
 * Runs one of two UI jobs. Mode 0 hands the context and full-screen flag to Tg.a. Any other mode
 * shows a full-screen dialog holding a WebView with generated policy HTML and a close button. The
 * dialog's style and class depend on whether the SDK channel is zhibo. The policy text depends on
 * stored account values, or a custom developer name and email, and on whether the channel counts
 * as US.
 */
package app.dispatch2

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import app.ads2.SdkController
import app.ads2.SdkHelper
import collections.CollectionUtils
import com.ixtafen.ads.R
import com.inmobi.media.Tg
import privacy.policy.PolicyTextBuilder

class PolicyDialogTask(val context: Context, val mode: Int, val fullScreen: Boolean) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Tg.a(context, fullScreen)
            }
            else -> { // Show new dialog
                val root = FrameLayout(context)
                val isZhibo = SdkController.channel == "zhibo"
                var styleId = R.style.SdkX_FullScreenDialog
                if (isZhibo) {
                    // getIdentifier returns 0 when the app defines no such style, so the SDK style
                    // is used instead.
                    styleId = context.resources.getIdentifier("ZhiboFullScreenDialog", "style", context.packageName)
                    if (styleId == 0) styleId = R.style.SdkX_FullScreenDialog
                }
                val dialog = if (isZhibo) {
                    AppCompatDialog(context, styleId).apply { setContentView(root) }
                } else {
                    AlertDialog.Builder(context, R.style.SdkX_FullScreenDialog)
                        .setView(root)
                        .create()
                }
                val webView = WebView(context)
                val gate = policy.gate

                val builder = PolicyTextBuilder(context)
                // Full-screen requests use document type 1; all others use type 2.
                builder.documentType = if (fullScreen) 1 else 2
                // The channel counts as US when it equals Google Play or the region held by
                // SdkHelper.
                val usGroup = CollectionUtils.asList(arrayOf("Google Play", SdkHelper.region))
                val isUs = usGroup.contains(SdkController.channel)
                var accountInt = 3
                if (with(SdkHelper) { SdkHelper.getSharedValue("sdkX_account").isNonEmpty() }) {
                    val account = SdkHelper.getSharedValue("sdkX_account")
                        ?: throw NullPointerException("Name is null")
                    // Maps the stored account name to its number; for example, GP_COLOR_FIT gives
                    // 7. Any unlisted name throws IllegalArgumentException.
                    accountInt = when (account) {
                        "MAINLAND_CHINA" -> 1
                        "GP_FOCUS_APPS" -> 2
                        "GP_IXTAFEN" -> 3
                        "GP_CREATIVE_APPS" -> 4
                        "GP_PUZZLE_GAME_FOR_FREE" -> 5
                        "GP_HAPPY_COLORING" -> 6
                        "GP_COLOR_FIT" -> 7
                        "GP_DRAW_APP" -> 8
                        "GP_Hydodo" -> 9
                        "GP_COLOR_JOY" -> 10
                        "GP_HUNDONG_SOULBOX" -> 11
                        "GP_HAPPY_DRAW" -> 12
                        else -> throw IllegalArgumentException("No enum constant com.ixtafen.policy.EwPolicySDK.PolicyAccount." + account)
                    }
                    builder.setAccountType(accountInt)
                } else {
                    val customAccount = SdkHelper.getSharedValue("sdkX_custom_account")
                    // A custom account needs both a name and an email. The two branches below set
                    // the same fields and differ only in isChina.
                    if (with(SdkHelper) { customAccount.isNonEmpty() } && with(SdkHelper) { SdkHelper.getSharedValue("sdkX_custom_email").isNonEmpty() }) {
                        // Non-US channels get type 1; US channels get the default 3.
                        builder.setAccountType(if (!isUs) 1 else accountInt)
                        if (isUs) {
                            val email = SdkHelper.getSharedValue("sdkX_custom_email")
                            builder.developerName = customAccount
                            builder.contactEmail = email
                            builder.isChina = false
                        } else {
                            val email = SdkHelper.getSharedValue("sdkX_custom_email")
                            builder.developerName = customAccount
                            builder.contactEmail = email
                            builder.isChina = true
                        }
                    } else {
                        // Makes the same type choice as the custom branch, but without developer
                        // details.
                        builder.setAccountType(if (!isUs) 1 else accountInt)
                        SdkHelper.logInfo("policy account not set, default value used")
                    }
                }
                webView.loadDataWithBaseURL(null, builder.buildPolicyText(), "text/html; charset=utf-8", "utf-8", null)
                // -1 is MATCH_PARENT, so the WebView fills the dialog.
                root.addView(webView, FrameLayout.LayoutParams(-1, -1))
                val closeBtn = ImageButton(context).apply {
                    setBackgroundResource(R.drawable.sdkx_close)
                    // The button is added after the WebView, so the FrameLayout draws it on top.
                    setOnClickListener { dialog.dismiss() }
                }
                val lp = FrameLayout.LayoutParams(-2, -2).apply {
                    // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5), which pins the button to the
                    // top-right corner.
                    gravity = 53
                    // Converts 16 dp to pixels; at density 2.0 both margins are 32 px.
                    topMargin = (16 * context.resources.displayMetrics.density).toInt()
                    rightMargin = topMargin
                }
                root.addView(closeBtn, lp)
                dialog.show()
            }
        }
    }
}
