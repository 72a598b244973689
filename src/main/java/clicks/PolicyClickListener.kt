package clicks

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ads2.PolicyCallbacks
import app.session.SessionAdapter
import com.ixtafen.policy.R
import com.umeng.commonsdk.UMConfigure
import kotlin.jvm.internal.Ref
import policy.PolicyAction
import policy.dialog.PolicyDialogFragment
import policy.dialog.PolicyFragment

/**
 * The accept and disagree buttons of the privacy dialog. Accepting (with the checkbox ticked when
 * it is shown) stores the consent, reports it and answers true; disagreeing opens the exit
 * confirmation with the same callbacks and arguments. [handled] keeps a second click from acting.
 */
class PolicyClickListener(
    private val dialog: PolicyFragment,
    private val builder: PolicyDialogFragment,
    private val session: SessionAdapter,
    private val policy: PolicyCallbacks?,
    private val disagreeAction: Ref.ObjectRef<PolicyAction>,
    private val args: Bundle,
    private val handled: Ref.BooleanRef
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (handled.element) return
        when (v?.id) {
            R.id.ew_policy_accept -> {
                if (dialog.isStatusBarAnimating && !dialog.isChecked) {
                    showCheckTip()
                    return
                }
                handled.element = true
                session.savePolicyTimestamp(SessionAdapter.ACCEPTED)
                UMConfigure.submitPolicyGrantResult(builder.context, true)
                close()
                policy?.onResult(true)
            }
            R.id.ew_policy_disagree -> {
                handled.element = true
                close()
                // Both actions (the default and ShowDialog) end in the confirmation.
                args.putBoolean("CheckBoxChecked", dialog.isChecked)
                PolicyDialogFragment(builder.context, PolicyDialogFragment.MODE_CONFIRM).also {
                    it.policy = policy
                    it.callback = builder.callback
                    it.arguments.putAll(args)
                }.show2()
            }
        }
    }

    private fun close() {
        dialog.fragment?.dismissSafely() ?: dialog.dismiss()
    }

    /** Shows the checkbox hint, blinking, and hides it 2 s later. */
    private fun showCheckTip() {
        val tip = dialog.contentView ?: return
        tip.visibility = View.VISIBLE
        dialog.animator?.cancel()
        dialog.animator = ValueAnimator.ofFloat(1f, 0.3f, 1f).apply {
            duration = 600L
            addUpdateListener { tip.alpha = it.animatedValue as Float }
            start()
        }
        val handler = dialog.handler ?: Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 0) tip.visibility = View.INVISIBLE
            true
        }.also { dialog.handler = it }
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, 2000L)
    }
}
