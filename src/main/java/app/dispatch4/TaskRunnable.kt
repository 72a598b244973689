package app.dispatch4

import app.identity.IdentityApi
import policy.dialog.AuthFailure
import policy.dialog.RealNameAuthDialog

/**
 * The real-name dialog's server check, run on its own thread (kind 10): gets an access token with
 * the app secret, asks the identity service about the ID number and name, and posts the result
 * back to the dialog's main-thread handler.
 */
class TaskRunnable(
    private val dialog: RealNameAuthDialog,
    private val realName: String,
    private val idNumber: String,
    private val kind: Int
) : Runnable {
    override fun run() {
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
