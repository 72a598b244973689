/*
 * Integer identifiers for the layouts behind the policy dialogs, a content view, a debugger list
 * item and a toast. The layout constant ew_policy_content (2131624115) shares its name with view
 * identifier R$id.ew_policy_content (2131427851), and inflation takes the layout value.
 */
package com.ixtafen.policy;

public final class R$layout {
    public static final int ew_policy_content = 2131624115;
    public static final int ew_policy_debugger_item_simple = 2131624116;
    public static final int ew_policy_dialog_auth_exit_confirm = 2131624117;
    public static final int ew_policy_dialog_health_system = 2131624118;
    public static final int ew_policy_dialog_health_tips = 2131624119;
    public static final int ew_policy_dialog_network_error = 2131624120;
    public static final int ew_policy_dialog_policy_exit_confirm = 2131624121;
    public static final int ew_policy_dialog_private_policy = 2131624122;
    public static final int ew_policy_dialog_private_policy_gp = 2131624123;
    public static final int ew_policy_dialog_real_name_auth = 2131624124;
    public static final int ew_policy_dialog_school_age = 2131624125;
    public static final int ew_policy_toast = 2131624126;
}
