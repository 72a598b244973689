/*
 * Builds one of two dialogs depending on mode: mode 0 gives an exit-confirm PolicyDialog whose
 * clicks go to a ClickDispatcher, and any other mode gives a RealNameAuthDialog. saveState and
 * restoreState carry the AuthListener through argumentStore slot 3. In real-name mode, saveState
 * also copies the typed ID number and name into the arguments so createRealNameDialog can refill
 * the fields. createRealNameDialog resolves the app id and secret, writes them back into the
 * arguments and wires listeners onto the inputs.
 */
package policy.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.callbacks.ClickDispatcher
import app.dialog.DialogBuilder
import app.dialog.DialogType
import app.errors.ConfigurationException
import app.text.NameTextWatcher
import com.ixtafen.policy.R

/**
 * The type is realNameAuthDialog only for mode 1. Every other value, 0 or 2 for example, takes
 * exitConfirmDialog.
 */
class RealNameAuthDialogFragment(context: Context, val mode: Int) : DialogBuilder(context, if (mode == 1) DialogType.realNameAuthDialog else DialogType.exitConfirmDialog) {

    var listener: AuthListener? = null

    override fun createDialog(args: Bundle): Dialog {
        return when (mode) {
            0 -> createExitConfirmDialog(args)
            else -> createRealNameDialog(args)
        }
    }

    /**
     * In mode 1 the base build is bypassed and the real-name dialog is built straight from the
     * current arguments. Other modes go through super.build().
     */
    override fun build(): Dialog? {
        return when (mode) {
            1 -> createRealNameDialog(arguments)
            else -> super.build()
        }
    }

    override fun restoreState(args: Bundle): Boolean {
        return when (mode) {
            0 -> {
                // The listener is taken from slot 3 only when it holds an AuthListener. A null or
                // another type keeps the current listener.
                val values = argumentStore.state.values
                // slot 2 is read but not used
                values[2]
                (values[3] as? AuthListener)?.let { listener = it }
                super.restoreState(args)
            }
            else -> {
                val values = argumentStore.state.values
                // slots 2 and 4 are read but not used
                values[2]
                (values[3] as? AuthListener)?.let { listener = it }
                values[4]
                super.restoreState(args)
            }
        }
    }

    override fun saveState(): Bundle {
        return when (mode) {
            0 -> {
                val values = argumentStore.state.values
                // Slot 3 is written here so that restoreState can read the listener back from the
                // same index.
                values[2] = null
                values[3] = listener
                super.saveState()
            }
            else -> {
                val values = argumentStore.state.values
                values[2] = null
                values[3] = listener
                values[4] = null
                // Input text is saved only when the live dialog is a RealNameAuthDialog. Null
                // views or text skip their key.
                val dialog = fragment?.dialog
                if (dialog is RealNameAuthDialog) {
                    val args = arguments
                    dialog.idNumberView?.text?.toString()?.let {
                        args.putString("IDCardNo", it)
                    }
                    dialog.nameView?.text?.toString()?.let {
                        args.putString("IDCardName", it)
                    }
                }
                super.saveState()
            }
        }
    }

    private fun createExitConfirmDialog(args: Bundle): PolicyDialog {
        val dialog = PolicyDialog(context, R.style.PolicyDialog)
        dialog.setContentView(R.layout.ew_policy_dialog_auth_exit_confirm)
        // Both buttons send clicks to the dialog itself, which holds the ClickDispatcher built
        // with these args.
        dialog.findViewById<View>(R.id.ew_policy_continue)?.setOnClickListener(dialog)
        dialog.findViewById<View>(R.id.ew_policy_exit)?.setOnClickListener(dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DismissKeyListener(0))
        dialog.fragment = fragment
        dialog.clickCallback = ClickDispatcher(14, this, args)
        return dialog
    }

    fun createRealNameDialog(args: Bundle): RealNameAuthDialog {
        val context = context
        val dialog = RealNameAuthDialog(context, R.style.PolicyDialog)
        dialog.mainHandler = Handler(Looper.getMainLooper())
        dialog.dismissCallback = fragment

        // The id lookup order is the AppId argument, then the string resource, then the manifest
        // meta-data. A resource value of "dummy" or an empty one counts as unset, so a resource
        // "dummy" with meta-data "abc" yields "abc".
        var id: String? = if(args.containsKey("AppId")) args.getString("AppId") else null
        if (id == null) {
            var rid = context.resources.getIdentifier("sdkX_ixtafen_app_id", "string", context.packageName)
            // getIdentifier returns 0 when no such resource exists, so the resource step is
            // skipped.
            if (rid != 0) {
                id = context.resources.getString(rid)
                if("dummy" == id || id.isEmpty()) {
                    id = null
                }
            }
            if (id == null) {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                id = applicationInfo.metaData?.getString("ixtafen_app_id")
            }
        }
        // When no source gives an id, the dialog is not built and a ConfigurationException is
        // thrown instead.
        if (id == null) {
            throw ConfigurationException("未配置应用的数据中台app Id", 14)
        }
        // The secret follows the same three-step lookup as the id.
        var secret = if(args.containsKey("AppSecret")) args.getString("AppSecret") else null
        if (secret == null) {
            var rid = context.resources.getIdentifier("sdkX_ixtafen_app_secret", "string", context.packageName)
            if (rid != 0) {
                secret = context.resources.getString(rid)
                if("dummy" == secret || secret.isEmpty()) {
                    secret = null
                }
            }
            if (secret == null) {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                secret = applicationInfo.metaData?.getString("ixtafen_app_secret")
            }
        }
        if (secret == null) {
            throw ConfigurationException("未配置应用的数据中台AppSecret", 14)
        }
        // Writing the resolved values back means a rebuild from these arguments takes the first
        // branch and skips the resource and manifest lookups.
        args.putString("AppId", id)
        args.putString("AppSecret", secret)

        var skipAuth = args.getBoolean("CloseAuthMode", false)
        val listener = listener
        // The same AuthListener that wraps the current listener is also stored as the dialog's
        // verifier. skipAuth comes from CloseAuthMode and defaults to false.
        dialog.authListener = AuthFailedCallback(this, skipAuth, AuthListener(listener).also { dialog.verifier = it }, dialog, args, listener)
        dialog.appId = id
        dialog.pendingCode = secret

        dialog.setContentView(R.layout.ew_policy_dialog_real_name_auth)
        dialog.findViewById<View>(R.id.ew_policy_close)?.setOnClickListener(PolicyClickListener(dialog, 0))
        dialog.progressBar = dialog.findViewById(R.id.ew_policy_progress_bar)
        // The submit button starts disabled.
        dialog.submitButton = dialog.findViewById<Button>(R.id.ew_policy_submit)?.also { it.isEnabled = false }?.also { it.setOnClickListener(PolicyClickListener(dialog, 1)) }
        dialog.nameView = dialog.findViewById(R.id.ew_policy_name_input)
        dialog.idNumberView = dialog.findViewById<TextView>(R.id.ew_policy_id_card_input)?.also { it.setOnEditorActionListener(dialog) }
        dialog.nameView?.setOnEditorActionListener(dialog)
        // The ID field uses the dialog as its watcher, while the name field uses a
        // NameTextWatcher.
        dialog.idNumberView?.addTextChangedListener(dialog)
        dialog.nameView?.addTextChangedListener(NameTextWatcher(dialog,1))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DismissKeyListener(4))
        // The saved text is restored after the watchers are attached, so setting it fires those
        // watchers just as typing would.
        if(args.containsKey("IDCardNo")) {
            dialog.idNumberView?.text = args.getString("IDCardNo")
        }
        if(args.containsKey("IDCardName")) {
            dialog.nameView?.text = args.getString("IDCardName")
        }
        return dialog
    }
}
