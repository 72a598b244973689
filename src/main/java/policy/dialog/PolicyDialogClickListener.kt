/*
 * Handles clicks on the policy dialog's exit and back buttons. Exit reports a refusal through
 * UMConfigure and the policy callbacks when a policy is present, clears the fragment's stored
 * state values and marks the dialog as not showing. Back clears the showing flag and shows a new
 * mode-1 PolicyDialogFragment that carries the same policy, callback and arguments. Any click
 * returns true, even for other ids.
 */
package policy.dialog

import android.os.Bundle
import android.view.View
import app.ads2.PolicyCallbacks
import app.dialog.DialogType
import app.listeners.ViewClickListener
import app.util.ArrayUtils
import com.ixtafen.policy.R
import com.umeng.commonsdk.UMConfigure

class PolicyDialogClickListener(val policy: PolicyCallbacks?, val fragment: PolicyDialogFragment, val callback: Function1<Int, Unit>?, val args: Bundle) : ViewClickListener {

    override fun onClick(v: View?): Boolean {
        val id = v?.id
        if (id == R.id.ew_policy_exit //退出按钮
            ) {
            if (policy != null) {
                UMConfigure.submitPolicyGrantResult(policy.context, false)
                policy.onResult(false)
            }
            ArrayUtils.fill(null, fragment.argumentStore.state.values)
            DialogType.state.isShowing = false
        } else if (id == R.id.ew_policy_back) {//返回按钮
            DialogType.state.isShowing = false
            // Only a non-null policy and callback are copied, so a null leaves the new fragment's
            // own value unchanged.
            PolicyDialogFragment(fragment.context, 1).also {
                if (policy != null) {
                    it.policy = policy
                }
                if (callback != null) {
                    it.callback = callback
                }
                it.arguments.putAll(args)
            }.show2()
        }

        return true
    }

}
