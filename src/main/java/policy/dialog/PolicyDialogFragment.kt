/*
 * Builds either the privacy-policy dialog or the exit-confirmation dialog, choosing by `mode`, and
 * keeps their callbacks and checkbox state across recreation. `saveState` and `restoreState` hand
 * `policy` and `callback` through `ArgumentStore.slots` and the checkbox flag through `arguments`.
 * `createDialog` reads those arguments back to decide the publish area, the disagree-button style,
 * the reported action and whether a consent checkbox is shown. It then inflates the matching
 * layout, rewrites link spans, rearranges buttons for the chosen style, caps the description
 * height in landscape, and logs a popup event. `notifyDismiss` stops the policy dialog's pending
 * message and animator before normal dismissal.
 */
package policy.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import actions.PopupFlagAction
import app.analytics.Platform
import clicks.PolicyClickListener
import com.ixtafen.policy.R
import config.ConfigProvider
import app.dialog.DialogBuilder
import app.dialog.DialogType
import kotlin.jvm.internal.Ref
import policy.PolicyAction
import app.ads2.PolicyCallbacks
import app.session.SessionAdapter
import store.ArgumentStore
import java.util.regex.Pattern

/**
 * Dialog builder whose `mode` is fixed at construction and decides which dialog `createDialog`
 * produces.
 */
class PolicyDialogFragment : DialogBuilder {
    //策略回调
    var callback: Function1<Int, Unit>? = null
    /**
     * Passed to both click listeners and parked in slot 2 of `ArgumentStore.slots` while the state
     * is saved.
     */
    var policy: PolicyCallbacks? = null
    /**
     * `MODE_CONFIRM` (0) builds the exit-confirmation dialog in `createDialog`; every other value
     * builds the policy dialog.
     */
    val mode: Int

    /**
     * Maps `MODE_POLICY` to `privacyPolicyDialog`; any other value, including `MODE_CONFIRM`, maps
     * to `exitConfirmPolicyDialog`.
     */
    constructor(context: Context, mode: Int) : super(context, when(mode) {
        MODE_POLICY -> DialogType.privacyPolicyDialog
        else -> DialogType.exitConfirmPolicyDialog
    }) {
        this.mode = mode
    }

    /**
     * Takes the dialog type directly and always sets `MODE_POLICY`, whatever type is passed.
     */
    constructor(context: Context, type: DialogType) : super(context, type) {
        mode = MODE_POLICY
    }

    companion object {
        const val MODE_POLICY = 1
        const val MODE_CONFIRM = 0
        /**
         * Publish-area values stored under "PublishArea": 1 selects the layouts, strings and
         * checkbox with the `_gp` suffix absent, and 2 selects the `_gp` variants.
         */
        private const val PUBLISH_AREA_SELF = 1
        private const val PUBLISH_AREA_GOOGLE_PLAY = 2
    }

    /**
     * Reads back what `saveState` put in slots 2 and 3. The safe casts leave the current field
     * values untouched when a slot is empty or holds another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun restoreState(bundle: Bundle): Boolean {
        val slots = ArgumentStore.slots
        (slots[2] as? PolicyCallbacks)?.let { policy = it }
        (slots[3] as? Function1<Int, Unit>)?.let { callback = it }
        return super.restoreState(bundle)
    }

    /**
     * A callback object or lambda cannot go into the Bundle, so both are parked in the shared
     * slots. Only the policy dialog stores its checkbox state, so that `createDialog` can restore
     * `isChecked` after recreation.
     */
    override fun saveState(): Bundle {
        val slots = ArgumentStore.slots
        slots[2] = policy
        slots[3] = callback
        if(mode != MODE_CONFIRM) {
            val dialog = fragment?.dialog
            if (dialog is PolicyFragment) {
                arguments.putBoolean("CheckBoxChecked", dialog.isChecked)
            }
        }
        return super.saveState()
    }

    /**
     * Only the policy dialog owns a handler and an animator. Message 0 is removed and a running
     * animator is cancelled so that neither fires after dismissal.
     */
    override fun notifyDismiss(canceled: Boolean, dialog: DialogInterface) {
        if(mode == MODE_POLICY && dialog is PolicyFragment) {
            dialog.handler?.removeMessages(0)
            dialog.animator?.apply { if(isRunning) cancel() }
        }
        super.notifyDismiss(canceled, dialog)
    }

    // Parses the HTML text and lets the dialog rewrite every link span in it
    @Suppress("DEPRECATION")
    private fun PolicyFragment.getHtml(html: String): SpannableStringBuilder {
        // On API 24 and later the legacy mode is requested explicitly; older versions only have
        // the one-argument form.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        // The cast assumes `fromHtml` returned a `SpannableStringBuilder`, so that
        // `replaceUrlSpan` can edit the text in place.
        val builder = spanned as SpannableStringBuilder
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            if (span != null) {
                replaceUrlSpan(builder, span)
            }
        }
        return builder
    }

    /**
     * Runs with the builder's `Context` as the receiver. The `when` picks the policy dialog for
     * any mode but `MODE_CONFIRM`.
     */
    override fun createDialog(args: Bundle) = with(context) {
        when {
            mode != MODE_CONFIRM -> {
                // Defaults are set before the arguments are read: Google Play area, default link
                // color, checkbox checked.
                PolicyFragment(this, R.style.PolicyDialog).apply policyDialog@{
                    linkStyle = PUBLISH_AREA_GOOGLE_PLAY
                    linkColor = PolicyTextViewColor.DefaultColor
                    isChecked = true
                    fragment = this@PolicyDialogFragment.fragment
                    val sessionAdapter = SessionAdapter(this@PolicyDialogFragment.context)
                    // `Ref` holders let `PolicyClickListener` and this builder share values that
                    // either side may change later.
                    val clickState = Ref.BooleanRef()
                    val linkReporting = Ref.ObjectRef<PolicyAction>()
                    linkReporting.element = PolicyAction.OnLineCtrl
                    var disagreeState: PolicyTextViewColor? = null
                    // When "PublishArea" is missing, the default is written back into `args`, so
                    // recreation and the listener see the same area.
                    if (args.containsKey("PublishArea")) {
                        linkStyle = args.getInt("PublishArea", PUBLISH_AREA_GOOGLE_PLAY)
                    } else args.putInt("PublishArea", linkStyle)
                    // Picks the first `PolicyTextViewColor` whose value matches, skipping
                    // `DefaultColor`. With no match, or a stored value equal to `DefaultColor`'s,
                    // the color falls back to `ToLineHideColor`.
                    if(args.containsKey("DisagreeState")) {
                        val state = args.getInt("DisagreeState", 4)
                        for(it in PolicyTextViewColor.values()) {
                            if(it.value == state && it != PolicyTextViewColor.DefaultColor) {
                                disagreeState = it
                                break
                            }
                        }
                        linkColor = disagreeState ?: PolicyTextViewColor.ToLineHideColor
                    }
                    // Same matching rule for the reported action: `OnLineCtrl` is never chosen
                    // from the arguments, and a failed match gives `ShowDialog`.
                    if(args.containsKey("DisagreeAction")) {
                        val action = args.getInt("DisagreeAction", 4)
                        var disagreeAction: PolicyAction? = null
                        for(item in PolicyAction.values()) {
                            if(item.value == action && item != PolicyAction.OnLineCtrl) {
                                disagreeAction = item
                                break
                            }
                        }
                        linkReporting.element = disagreeAction ?: PolicyAction.ShowDialog
                    }
                    if(args.containsKey("CheckBoxVisible") && args.getBoolean("CheckBoxVisible")) {
                        isStatusBarAnimating = true
                    }
                    if(args.containsKey("CheckBoxChecked")) {
                        isChecked = args.getBoolean("CheckBoxChecked")
                    }
                    linkCallbackHandle = callback
                    switchClickListener = PolicyClickListener(this, this@PolicyDialogFragment, sessionAdapter, policy, linkReporting, args, clickState)
                    // Example: area 2 with "CheckBoxVisible" true gives `isStatusBarAnimating`
                    // false and forces `isChecked` to true. The consent counts as given whenever
                    // the checkbox is not shown.
                    isStatusBarAnimating = linkStyle == PUBLISH_AREA_SELF && isStatusBarAnimating
                    isChecked = !isStatusBarAnimating || isChecked

                    setContentView(when(linkStyle) {
                        PUBLISH_AREA_SELF -> R.layout.ew_policy_dialog_private_policy
                        else -> R.layout.ew_policy_dialog_private_policy_gp
                    })
                    // Both buttons share one listener. The views may be absent from the chosen
                    // layout, hence the nullable lookups.
                    val accept = findViewById<View?>(R.id.ew_policy_accept)
                    val disagree = findViewById<View?>(R.id.ew_policy_disagree)
                    accept?.setOnClickListener(switchClickListener)
                    disagree?.setOnClickListener(switchClickListener)
                    setCanceledOnTouchOutside(false)
                    setOnKeyListener(DismissKeyListener(3))
                    findViewById<TextView?>(R.id.ew_policy_private_policy_msg)?.run {
                        movementMethod = LinkMovementMethod.getInstance() //设置可点击
                        var html = context.resources.getString(when(linkStyle) {
                            PUBLISH_AREA_SELF -> R.string.ew_policy_private_policy_msg
                            else -> R.string.ew_policy_pp_footer
                        })
                        if(linkStyle != PUBLISH_AREA_SELF) {
                            html = Pattern.compile("ew://publisher.example").matcher(html)
                                .replaceAll("ew://" + context.packageName)
                        }
                        text = getHtml(html)
                    }
                    // Checkbox setup for the self-published layout. The buttons' parent loses two
                    // thirds of its top margin, for example 30px becomes 10px.
                    if(isStatusBarAnimating) {
                        val view = accept?.parent
                        if(view is ConstraintLayout) {
                            val layoutParams = view.layoutParams
                            if(layoutParams is ConstraintLayout.LayoutParams) {
                                layoutParams.topMargin /= 3
                                view.layoutParams = layoutParams
                            }
                        }
                        findViewById<TextView?>(R.id.ew_policy_check_text)?.run {
                            movementMethod = LinkMovementMethod.getInstance() //设置可点击
                            text = getHtml(context.resources.getString(R.string.ew_policy_private_policy_checkbox_text))
                        }
                        findViewById<View?>(R.id.ew_policy_check)?.run {
                            isSelected = isChecked
                            visibility = View.VISIBLE
                            // Flips the shared `isChecked` and mirrors it in the selected state.
                            // The click listener reads `isChecked` from the same dialog.
                            setOnClickListener { v: View ->
                                isChecked = !isChecked
                                v.isSelected = isChecked
                            }
                        }
                        // The checkbox background starts invisible and is stored as `contentView`
                        // for later use by the dialog.
                        contentView = findViewById<View?>(R.id.ew_policy_check_bg)?.run {
                            visibility = View.INVISIBLE
                            this
                        }
                    }
                    // Any orientation other than portrait, including undefined, counts as
                    // landscape. "Large" covers both the large and xlarge size classes.
                    var landLayout = context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
                    var largeLayout = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                    if(accept != null && disagree != null) {
                        // A color still at `DefaultColor` means no "DisagreeState" argument was
                        // given, so the remote config key decides, with the same matching and
                        // fallback as above.
                        disagreeState = linkColor
                        if(disagreeState == PolicyTextViewColor.DefaultColor) {
                            val state = ConfigProvider.getInt("ew_policy_disagree_state")
                            disagreeState = null
                            for (it in PolicyTextViewColor.values()) {
                                if(it.value == state && it != PolicyTextViewColor.DefaultColor) {
                                    disagreeState = it
                                    break
                                }
                            }
                            if(disagreeState == null) disagreeState = PolicyTextViewColor.ToLineHideColor
                        }
                        // `DisagreeOverlayColor` is kept only in landscape on screens smaller than
                        // large; otherwise it degrades to `ToLineHideColor`.
                        if(!(landLayout && !largeLayout) && disagreeState == PolicyTextViewColor.DisagreeOverlayColor) {
                            disagreeState = PolicyTextViewColor.ToLineHideColor
                        }
                        when(disagreeState) {
                            PolicyTextViewColor.NullColor -> disagree.visibility =
                                View.GONE
                            // Puts disagree to the left of accept on one row as a spread chain,
                            // with widths 1:2. The right margin is 12dp, for example 24px at
                            // density 2.0.
                            PolicyTextViewColor.ToLineHideColor ->
                            {
                                var spp: LayoutParams = accept.layoutParams as LayoutParams
                                var lpv: LayoutParams = disagree.layoutParams as LayoutParams
                                spp.setMargins(0, 0, 0, 0)
                                spp.leftToLeft = ConstraintSet.UNSET
                                spp.leftToRight = R.id.ew_policy_disagree
                                spp.horizontalWeight = 2F
                                accept.layoutParams = spp
                                lpv.width = 0
                                lpv.topToBottom = ConstraintSet.UNSET
                                lpv.topToTop = ConstraintSet.PARENT_ID
                                lpv.rightToRight = ConstraintSet.UNSET
                                lpv.rightToLeft = R.id.ew_policy_accept
                                lpv.horizontalWeight = 1F
                                lpv.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
                                lpv.setMargins(0, 0, (12 * context.resources.displayMetrics.density).toInt(), 0)
                                disagree.layoutParams = lpv
                                disagree.setBackgroundResource(R.drawable.ew_policy_btn_cancel)
                            }
                            else -> {}
                        }
                    }
                    // Only in landscape is the description's scroll view capped so that it fits
                    // above the checkbox (self area) or the button row (other areas).
                    if(landLayout) {
                        findViewById<View?>(R.id.ew_desc)?.apply {
                            val parent = parent
                            val view = parent as? ConstraintLayout
                            var layoutParams = layoutParams
                            if(this is ScrollView && view != null && layoutParams is LayoutParams) {
                                val containerId = when(linkStyle) {
                                    PUBLISH_AREA_SELF -> R.id.ew_policy_check
                                    else -> R.id.ew_buttons
                                }
                                if(this@policyDialog.findViewById<View?>(containerId) != null) {
                                    // Inside this branch `landLayout` is true, so the landscape
                                    // width dimension is the one used.
                                    var descWidth = context.resources.getDimension(when(landLayout) {
                                        true -> R.dimen.ew_policy_dialog_land_width
                                        else -> R.dimen.ew_policy_dialog_width
                                    }).toInt()
                                    var screenHeight = context.resources.displayMetrics.heightPixels

                                    var statusBarHeight: Int
                                    //测量出最大高度
                                    try {
                                        // Reads the platform's internal `status_bar_height`
                                        // resource id by reflection. On any failure the height is
                                        // 0 and the whole screen height is used.
                                        val clazz = Class.forName("com.android.internal.R\$dimen")
                                        val obj = clazz.newInstance()
                                        val height = clazz.getField("status_bar_height")[obj].toString().toInt()
                                        statusBarHeight = context.resources.getDimensionPixelSize(height)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        statusBarHeight = 0
                                    }
                                    var h_height = screenHeight - statusBarHeight
                                    var maxHeight = layoutParams.matchConstraintMaxHeight

                                    // For a trial measure, the scroll view fills the space down to
                                    // the container, with its max height cleared. The parent is
                                    // made to fill the screen, then measured at the exact dialog
                                    // width and the screen height minus the status bar.
                                    layoutParams.height = 0
                                    layoutParams.matchConstraintMaxHeight = 0
                                    layoutParams.bottomToTop = containerId
                                    view.layoutParams.apply { height = LayoutParams.MATCH_PARENT  }
                                    view.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            descWidth,
                                            View.MeasureSpec.EXACTLY
                                        ), View.MeasureSpec.makeMeasureSpec(
                                            h_height,
                                            View.MeasureSpec.EXACTLY
                                        )
                                    )
                                    // `measuredHeight` here is the scroll view's own. The cap
                                    // becomes the smaller of the earlier max and that height, for
                                    // example min(900, 620) = 620. The view then goes back to
                                    // wrap-content with no bottom constraint.
                                    layoutParams.matchConstraintMaxHeight = if(maxHeight > measuredHeight) measuredHeight else maxHeight
                                    layoutParams.height = LayoutParams.WRAP_CONTENT
                                    view.layoutParams.apply { height = LayoutParams.WRAP_CONTENT  }
                                    layoutParams.bottomToTop = LayoutParams.UNSET
                                }
                            }
                        }
                    }
                    //核心：弹窗首次
                    val popupFlags = Ref.ObjectRef<String>()
                    // Logged as-is unless `PopupFlagAction` changes the shared `Ref` when it is
                    // invoked.
                    popupFlags.element = "non_first_time"
                    val firstShow = PopupFlagAction(popupFlags, 3)
                    // The action runs only while bit 8L of the session flags is clear, and
                    // `savePolicyTimestamp(8L)` follows it.
                    if((sessionAdapter.flags.get() and 8L) == 0L) {
                        firstShow.invoke()
                        sessionAdapter.savePolicyTimestamp(8L)
                    }
                    val map = hashMapOf<String, Any>("popup_id" to "privacy")
                    map["flags"] = popupFlags.element
                    // Sends "popup_window" with popup id "privacy" and the final flag text on
                    // every creation of this dialog.
                    Platform.YIFAN.logEvent(this@PolicyDialogFragment.context, "popup_window", map)
                }
            }
            else -> {
                // The confirm dialog's listener receives the same `policy`, `callback` and `args`
                // as the policy dialog's.
                val listener = PolicyDialogClickListener(policy, this@PolicyDialogFragment, callback, args)
                PolicyDialog(this, R.style.PolicyDialog).apply {
                    publishArea = PUBLISH_AREA_GOOGLE_PLAY
                    fragment = this@PolicyDialogFragment.fragment
                    // Same publish-area rule as the policy dialog: read it if present, otherwise
                    // store the default.
                    if (args.containsKey("PublishArea")) {
                        publishArea = args.getInt("PublishArea", PUBLISH_AREA_GOOGLE_PLAY)
                    } else args.putInt("PublishArea", publishArea)
                    clickListener = listener
                    setContentView(R.layout.ew_policy_dialog_policy_exit_confirm)
                    // Area 1 picks the plain strings for all four texts; any other area picks the
                    // `_gp` variants.
                    val isCN = publishArea == PUBLISH_AREA_SELF
                    findViewById<TextView>(R.id.ew_exit_confirm_title).run {
                        setText(if(isCN) R.string.ew_policy_exit_policy_confirm_title else R.string.ew_policy_exit_policy_confirm_title_gp )
                    }
                    findViewById<TextView>(R.id.ew_exit_confirm_desc).run {
                        setText(if(isCN) R.string.ew_policy_exit_policy_confirm_msg else R.string.ew_policy_exit_policy_confirm_msg_gp)
                    }
                    findViewById<TextView>(R.id.ew_policy_back).run {
                        setText(if(isCN) R.string.ew_policy_back else R.string.ew_policy_back_gp)
                    }
                    findViewById<TextView>(R.id.ew_policy_exit).run {
                        setText(if(isCN) R.string.ew_policy_exit_game else R.string.ew_policy_exit_game_gp)
                    }
                    // The dialog itself is registered as the click handler for both buttons.
                    // Outside touches do not dismiss it, and key events go to
                    // `DismissKeyListener(1)`.
                    findViewById<View?>(R.id.ew_policy_back)?.setOnClickListener(this)
                    findViewById<View?>(R.id.ew_policy_exit)?.setOnClickListener(this)
                    setCanceledOnTouchOutside(false)
                    setOnKeyListener(DismissKeyListener(1))
                }
            }
        }
    }
}
