/*
 * Integer identifiers for the color resources of the policy screens. As static final ints they are
 * inlined into calling classes, so those classes must be recompiled when a value changes.
 */
package com.ixtafen.policy;

public final class R$color {
    public static final int ew_policy_button_text_color = 2131099840;
    public static final int ew_policy_disagree_button_text_color = 2131099841;
    public static final int ew_policy_edittext_color_selector = 2131099842;
    public static final int ew_policy_error_text_color = 2131099843;
    public static final int ew_policy_hint_text_color = 2131099844;
    public static final int ew_policy_primary_text_color = 2131099845;
    public static final int ew_policy_progress_bar_color = 2131099846;
    public static final int ew_policy_toast_text_color = 2131099847;
}
