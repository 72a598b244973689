/*
 * Integer identifiers for the text of the policy, exit-confirmation, health, network-error,
 * school-age and real-name dialogs, plus two sdkX_ixtafen entries. Code passes one of these values
 * to a string lookup instead of holding the text itself.
 */
package com.ixtafen.policy;

public final class R$string {
    /**
     * The ew_policy_ entries run without gaps from 2132017505 here to 2132017551 at
     * ew_policy_submitting, 47 values in all.
     */
    public static final int ew_policy_accept = 2132017505;
    public static final int ew_policy_auth_failed = 2132017506;
    public static final int ew_policy_auth_succeed = 2132017507;
    public static final int ew_policy_back = 2132017508;
    /**
     * An entry with a _gp suffix is a separate resource from its base name, as with 2132017508
     * versus 2132017509 here. The caller picks a variant by choosing which constant to pass.
     */
    public static final int ew_policy_back_gp = 2132017509;
    public static final int ew_policy_continue = 2132017510;
    public static final int ew_policy_disagree = 2132017511;
    public static final int ew_policy_exit = 2132017512;
    public static final int ew_policy_exit_auth_confirm_msg = 2132017513;
    public static final int ew_policy_exit_auth_confirm_title = 2132017514;
    public static final int ew_policy_exit_game = 2132017515;
    public static final int ew_policy_exit_game_gp = 2132017516;
    public static final int ew_policy_exit_policy_confirm_msg = 2132017517;
    public static final int ew_policy_exit_policy_confirm_msg_gp = 2132017518;
    public static final int ew_policy_exit_policy_confirm_title = 2132017519;
    public static final int ew_policy_exit_policy_confirm_title_gp = 2132017520;
    public static final int ew_policy_exit_policy_tip = 2132017521;
    public static final int ew_policy_goto_setting = 2132017522;
    public static final int ew_policy_health_system_msg = 2132017523;
    public static final int ew_policy_health_system_title = 2132017524;
    public static final int ew_policy_health_tips_msg = 2132017525;
    public static final int ew_policy_health_tips_title = 2132017526;
    public static final int ew_policy_i_know = 2132017527;
    public static final int ew_policy_i_know_it = 2132017528;
    public static final int ew_policy_network_error_msg = 2132017529;
    public static final int ew_policy_network_error_title = 2132017530;
    /**
     * The pp_ entries are separate keys from the private_policy_ entries below and have values of
     * their own.
     */
    public static final int ew_policy_pp_accept = 2132017531;
    public static final int ew_policy_pp_close = 2132017532;
    public static final int ew_policy_pp_footer = 2132017533;
    public static final int ew_policy_pp_title = 2132017534;
    public static final int ew_policy_pp_welcome = 2132017535;
    public static final int ew_policy_private_policy_checkbox_text = 2132017536;
    public static final int ew_policy_private_policy_checkbox_toast = 2132017537;
    public static final int ew_policy_private_policy_msg = 2132017538;
    public static final int ew_policy_private_policy_title1 = 2132017539;
    public static final int ew_policy_private_policy_title2 = 2132017540;
    public static final int ew_policy_real_name_auth_id_card = 2132017541;
    public static final int ew_policy_real_name_auth_id_card_hint = 2132017542;
    public static final int ew_policy_real_name_auth_msg = 2132017543;
    public static final int ew_policy_real_name_auth_name = 2132017544;
    public static final int ew_policy_real_name_auth_name_hint = 2132017545;
    public static final int ew_policy_real_name_auth_title = 2132017546;
    public static final int ew_policy_school_age_msg = 2132017547;
    /**
     * The _iap variant of the school-age message has its own value, 2132017548, one past the base
     * message at 2132017547.
     */
    public static final int ew_policy_school_age_msg_iap = 2132017548;
    public static final int ew_policy_school_age_title = 2132017549;
    public static final int ew_policy_submit = 2132017550;
    public static final int ew_policy_submitting = 2132017551;
    /**
     * The two sdkX_ entries sit apart from the ew_policy_ run, at 2132018454 and 2132018455.
     */
    public static final int sdkX_ixtafen_app_id = 2132018454;
    public static final int sdkX_ixtafen_app_secret = 2132018455;
}
