package app.dispatch4

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads2.MrecAdProvider
import app.ads2.NativeAdProvider
import app.identity.IdentityApi
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.ixtafen.color.book.BookActivity
import com.ixtafen.color.data.Book
import com.ixtafen.sdkx.NativeAdParams
import policy.dialog.AuthFailure
import policy.dialog.RealNameAuthDialog

/**
 * Kind 8 shows the MREC view (MrecAdProvider.show), kind 9 renders a loaded native ad into its
 * provider's container (NativeAdProvider.show), kind 14 opens a book from the main list
 * (MainClickHandler.openBook), and kind 10 is the real-name dialog's server check, run on its own thread (kind 10): gets an access token with
 * the app secret, asks the identity service about the ID number and name, and posts the result
 * back to the dialog's main-thread handler.
 */
class TaskRunnable(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val params = first as NativeAdParams
                val adView = second as MaxAdView
                val provider = third as MrecAdProvider
                if (adView.parent == null) {
                    provider.hostActivity.findViewById<ViewGroup>(android.R.id.content)?.addView(adView)
                }
                adView.visibility = if (params.visible) View.VISIBLE else View.GONE
                adView.startAutoRefresh()
            }
            9 -> {
                val provider = first as NativeAdProvider
                val params = second as NativeAdParams
                val nativeAd = third as MaxAd
                val container = provider.container ?: return
                val adView = MaxNativeAdView(MaxNativeAdViewBinder.Builder(params.layoutId).build(), provider.hostActivity)
                provider.loader.render(adView, nativeAd)
                provider.nativeAdView = adView
                container.removeAllViews()
                container.addView(adView)
                container.visibility = if (params.visible) View.VISIBLE else View.GONE
            }
            14 -> BookActivity.start(first as Activity, second as Book, third as View)
            else -> checkIdentity(first as RealNameAuthDialog, second as String, third as String)
        }
    }

    private fun checkIdentity(dialog: RealNameAuthDialog, realName: String, idNumber: String) {
        val birthday = IdentityApi.parseBirthday(idNumber) ?: 0L
        val female = IdentityApi.isFemale(idNumber) ?: false
        val token = IdentityApi.fetchAccessToken(dialog.pendingCode ?: "")
        if (token.isNullOrEmpty()) {
            RealNameAuthDialog.postResult(dialog, AuthFailure.TOKEN_ERROR, 0L, 6)
            return
        }
        val response = IdentityApi.queryIdentity(IdentityApi.serverUrl + "/idcard/check", idNumber, realName, token)
        if (response == null) {
            RealNameAuthDialog.postResult(dialog, AuthFailure.NETWORK_ERROR, 0L, 6)
            return
        }
        val code = response.optInt("code", -1)
        val message = response.optString("msg", "")
        when {
            code == 0 -> {
                // 1: checked against the national service, 2: against the database copy.
                val mode = response.optJSONObject("data")?.optInt("status", 1) ?: 1
                RealNameAuthDialog.saveAuthSuccess(dialog, mode, birthday, female, 0L, 24)
            }
            code >= 500 || code < 0 -> dialog.handleServerError(response, birthday, female, code.toString(), message)
            else -> {
                val failure = AuthFailure.MATCH_ERROR
                failure.errorTitle = code.toString()
                failure.errorMessage = message
                RealNameAuthDialog.postResult(dialog, failure, 0L, 6)
            }
        }
    }
}
