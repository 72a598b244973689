/*
 * Integer identifiers for the drawables used by the policy dialogs, buttons, checkbox, banner and
 * toast.
 */
package com.ixtafen.policy;

public final class R$drawable {
    public static final int ew_policy_btn = 2131231391;
    public static final int ew_policy_btn_cancel = 2131231392;
    public static final int ew_policy_btn_disable = 2131231393;
    public static final int ew_policy_btn_enable = 2131231394;
    /**
     * This has the same name as R$id.ew_policy_check_bg but a different value: 2131231395 here
     * versus 2131427847 there. The class the constant comes from, not its name, decides which
     * resource is meant.
     */
    public static final int ew_policy_check_bg = 2131231395;
    public static final int ew_policy_check_img = 2131231396;
    public static final int ew_policy_checkbox = 2131231397;
    public static final int ew_policy_checkbox_checked = 2131231398;
    public static final int ew_policy_close = 2131231399;
    public static final int ew_policy_close_bg = 2131231400;
    public static final int ew_policy_dialog_bg = 2131231401;
    public static final int ew_policy_edittext_bg = 2131231402;
    public static final int ew_policy_img_banner = 2131231403;
    public static final int ew_policy_notwifi = 2131231404;
    public static final int ew_policy_reward_img = 2131231405;
    public static final int ew_policy_toast_bg = 2131231406;
}
