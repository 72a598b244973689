/*
 * Collects a dialog's settings in a Bundle and its listeners in fields, then shows it. With a
 * FragmentActivity context it does so through a StateDialogFragment that uses this builder as its
 * creator; otherwise it shows a plain Dialog. createDialog calls the subclass's create(bundle) and
 * then applies the stored window flags. When state is saved, the listeners go into
 * dialogInstance.savedObjArray and the bundle is returned. Restore reads both back only if the
 * saved bundle enabled state support. The show and dismiss callbacks keep dialogInstance.isShowing
 * current, and show() checks it so a second fragment is not stacked on top.
 */
package com.ixtafen.policy.dialog.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

abstract class DFBuilder(
    val context: Context,
    val dialogInstance: StateDialogFragment.Instance
) : StateDialogFragment.DialogCreator {

    /**
     * Listeners are kept outside the bundle; onSaveDialogInstanceState carries them across through
     * dialogInstance.savedObjArray instead.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null

    /**
     * Holds every setting that create(bundle) reads; this same object is returned as the saved
     * state.
     */
    val bundle = Bundle()
    var dialogFragment: StateDialogFragment? = null

    fun getOnDismissListener() = onDismissListener
    fun getOnShowListener() = onShowListener

    /**
     * 获取当前展示的Dialog上下文
     */
    fun getShowingDialogContext(): Context =
        dialogInstance.showingDialogFragment?.let { it.activity ?: it.requireContext() } ?: context

    open fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): DFBuilder {
        this.onDismissListener = onDismissListener
        return this
    }

    fun updateOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    open fun setOnShowListener(onShowListener: DialogInterface.OnShowListener): DFBuilder {
        this.onShowListener = onShowListener
        return this
    }

    fun updateOnShowListener(onShowListener: DialogInterface.OnShowListener?) {
        this.onShowListener = onShowListener
    }

    /**
     * 设置是否支持Fragment状态保存和恢复，配置修改和进程内存回收之后，默认都无法回复之前显示的Dialog
     */
    fun setSupportInstanceState(supported: Boolean = true): DFBuilder {
        bundle.putBoolean(supportInstanceStateTag, supported)
        return this
    }

    fun show(manager: FragmentManager) {
        // Always turns state support on, so the fragment is shown even when
        // dialogInstance.isShowing is already true.
        setSupportInstanceState(true)
        StateDialogFragment(this, dialogInstance).also { dialogFragment = it }.show(manager)
    }

    /**
     * 显示到Activity中
     */
    fun show() {
        if (context is FragmentActivity) {
            // A new fragment is skipped only when state support is on and a dialog from this
            // instance is already showing; with support off, every call shows another one.
            if (!bundle.getBoolean(supportInstanceStateTag, false) || !dialogInstance.isShowing) {
                val dialog = StateDialogFragment(this, dialogInstance)
                dialogFragment = dialog
                dialog.show(context.supportFragmentManager)
            }
        } else {
            // Without a FragmentActivity, no fragment or state saving is used, but createDialog
            // still applies the window flags.
            createDialog().show()
        }
    }

    internal abstract fun create(bundle: Bundle): Dialog

    /**
     * Removes the same bits from the clear set so no bit is both added and cleared:
     * clearWindowFlags(0x3) then addWindowFlags(0x1) leaves add 0x1 and clear 0x2.
     */
    fun addWindowFlags(flags: Int): DFBuilder {
        addFlags = addFlags or flags
        clearFlags = clearFlags and flags.inv()
        bundle.putInt(addWindowFlagsTag, addFlags)
        bundle.putInt(clearWindowFlagsTag, clearFlags)
        return this
    }

    fun clearWindowFlags(flags: Int): DFBuilder {
        clearFlags = clearFlags or flags
        addFlags = addFlags and flags.inv()
        bundle.putInt(addWindowFlagsTag, addFlags)
        bundle.putInt(clearWindowFlagsTag, clearFlags)
        return this
    }

    override fun createDialog(): Dialog {
        val dialog = create(bundle)
        val flags = bundle.getInt(addWindowFlagsTag)
        // getInt returns 0 for a missing key, so zero means there are no flags to apply.
        if (flags != 0) {
            dialog.window?.addFlags(flags)
        }
        val _flags = bundle.getInt(clearWindowFlagsTag)
        if (_flags != 0) {
            dialog.window?.clearFlags(_flags)
        }
        return dialog
    }

    /**
     * Running totals built up by addWindowFlags and clearWindowFlags, and copied into the bundle
     * on every change.
     */
    private var addFlags: Int = 0
    private var clearFlags: Int = 0

    override fun onRestoreDialogInstanceState(bundle: Bundle?): Boolean {
        if (bundle == null) return false

        // Returns false and leaves the builder untouched when nothing was saved or the dialog was
        // saved without state support.
        if (!bundle.getBoolean(supportInstanceStateTag, false)) return false

        // as? gives null for an empty slot or a wrong type, and then the current listener is kept.
        val dismissListener = dialogInstance.savedObjArray[DISMISS_INDEX] as? DialogInterface.OnDismissListener
        if (dismissListener != null) {
            setOnDismissListener(dismissListener)
        }

        val showListener = dialogInstance.savedObjArray[SHOW_INDEX] as? DialogInterface.OnShowListener
        if (showListener != null) {
            setOnShowListener(showListener)
        }
        // Merged last; keys from the saved bundle overwrite matching keys already set.
        this.bundle.putAll(bundle)
        return true
    }

    override fun onSaveDialogInstanceState(): Bundle {
        // Slot indices must match those read in onRestoreDialogInstanceState.
        dialogInstance.savedObjArray[DISMISS_INDEX] = onDismissListener
        dialogInstance.savedObjArray[SHOW_INDEX] = onShowListener
        return bundle
    }

    override fun onDialogDismiss(recreating: Boolean, dialog: DialogInterface) {
        // A dismissal during recreation neither notifies the listener nor clears isShowing, so the
        // restored dialog still counts as showing.
        if (!recreating) {
            onDismissListener?.onDismiss(dialog)
            dialogInstance.isShowing = false
        }
    }

    override fun onDialogShow(isRecreating: Boolean, dialog: Dialog) {
        onShowListener?.onShow(dialog)
        dialogInstance.isShowing = true
    }

    val isSupportInstanceState: Boolean
        get() {
            return context is FragmentActivity &&
                    bundle.getBoolean(supportInstanceStateTag, false)
        }

    internal fun putBundle(bundle: Bundle): DFBuilder {
        this.bundle.putAll(bundle)
        return this
    }

    /**
     * Builds straight from the bundle, bypassing the fragment and the window flags applied by
     * createDialog.
     */
    @Deprecated("为支持屏幕旋转，方法已废弃", ReplaceWith("show()"))
    fun create(): Dialog {
        return create(bundle)
    }

    companion object {
        /**
         * String keys name entries in the bundle; the two indices are slots in
         * dialogInstance.savedObjArray.
         */
        const val supportInstanceStateTag = "supportInstanceStateTag"
        const val DISMISS_INDEX = 0
        const val SHOW_INDEX = 1
        const val addWindowFlagsTag = "addWindowFlagsTag"
        const val clearWindowFlagsTag = "clearWindowFlagsTag"
    }
}
