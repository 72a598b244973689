/*
 * Holds int identifiers for color resources under type byte 0x06, in ascending order, so each name
 * prefix group from abc_ to ucrop_ forms a run of rising values. The ints are resource ids
 * resolved through Android's resource lookups, not packed ARGB colors, and entry numbers skip
 * between and inside groups.
 */
package com.ixtafen.common1;

/**
 * As in the other classes here, every field is a compile-time constant copied into the classes
 * that read it, so a renumbered value only takes effect in recompiled callers.
 */
public final class R$color {
  /**
   * 2131099658 is 0x7F06000A: type 0x06 and entry 10, the lowest entry present in this class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099658;
  public static final int abc_background_cache_hint_selector_material_light = 2131099659;
  public static final int abc_btn_colored_borderless_text_material = 2131099660;
  public static final int abc_btn_colored_text_material = 2131099661;
  public static final int abc_color_highlight_material = 2131099662;
  public static final int abc_decor_view_status_guard = 2131099663;
  public static final int abc_decor_view_status_guard_light = 2131099664;
  public static final int abc_hint_foreground_material_dark = 2131099665;
  public static final int abc_hint_foreground_material_light = 2131099666;
  public static final int abc_primary_text_disable_only_material_dark = 2131099667;
  public static final int abc_primary_text_disable_only_material_light = 2131099668;
  public static final int abc_primary_text_material_dark = 2131099669;
  public static final int abc_primary_text_material_light = 2131099670;
  /**
   * abc_search_url_text and its _normal, _pressed and _selected variants take the consecutive
   * entries 23 to 26.
   */
  public static final int abc_search_url_text = 2131099671;
  public static final int abc_search_url_text_normal = 2131099672;
  public static final int abc_search_url_text_pressed = 2131099673;
  public static final int abc_search_url_text_selected = 2131099674;
  public static final int abc_secondary_text_material_dark = 2131099675;
  public static final int abc_secondary_text_material_light = 2131099676;
  /**
   * The abc_tint_* entries run from 29 to 34 without gaps and are directly followed by
   * accent_material_dark at 35.
   */
  public static final int abc_tint_btn_checkable = 2131099677;
  public static final int abc_tint_default = 2131099678;
  public static final int abc_tint_edittext = 2131099679;
  public static final int abc_tint_seek_thumb = 2131099680;
  public static final int abc_tint_spinner = 2131099681;
  public static final int abc_tint_switch_track = 2131099682;
  public static final int accent_material_dark = 2131099683;
  public static final int accent_material_light = 2131099684;
  /**
   * The androidx_core_* ids sit at entries 37 and 38, and the next value,
   * background_floating_material_dark, jumps to 60.
   */
  public static final int androidx_core_ripple_material_light = 2131099685;
  public static final int androidx_core_secondary_text_default_material_light = 2131099686;
  public static final int background_floating_material_dark = 2131099708;
  public static final int background_floating_material_light = 2131099709;
  public static final int background_material_dark = 2131099710;
  public static final int background_material_light = 2131099711;
  /**
   * The bright_foreground_* ids take entries 84 to 89, and browser_actions_* continue straight on
   * at 90 to 93.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099732;
  public static final int bright_foreground_disabled_material_light = 2131099733;
  public static final int bright_foreground_inverse_material_dark = 2131099734;
  public static final int bright_foreground_inverse_material_light = 2131099735;
  public static final int bright_foreground_material_dark = 2131099736;
  public static final int bright_foreground_material_light = 2131099737;
  public static final int browser_actions_bg_grey = 2131099738;
  public static final int browser_actions_divider_color = 2131099739;
  public static final int browser_actions_text_color = 2131099740;
  public static final int browser_actions_title_color = 2131099741;
  public static final int button_material_dark = 2131099744;
  public static final int button_material_light = 2131099745;
  /**
   * call_notification_* at 98 and 99 and cardview_* at 100 to 103 form one unbroken run;
   * com_facebook_blue then starts at 117.
   */
  public static final int call_notification_answer_color = 2131099746;
  public static final int call_notification_decline_color = 2131099747;
  public static final int cardview_dark_background = 2131099748;
  public static final int cardview_light_background = 2131099749;
  public static final int cardview_shadow_end_color = 2131099750;
  public static final int cardview_shadow_start_color = 2131099751;
  /**
   * The com_facebook_* ids fill entries 117 to 128 in order, and com_smart_login_code takes 129,
   * just before common_google_signin_* begins at 130.
   */
  public static final int com_facebook_blue = 2131099765;
  public static final int com_facebook_button_background_color = 2131099766;
  public static final int com_facebook_button_background_color_disabled = 2131099767;
  public static final int com_facebook_button_background_color_pressed = 2131099768;
  public static final int com_facebook_button_text_color = 2131099769;
  public static final int com_facebook_device_auth_text = 2131099770;
  public static final int com_facebook_likeboxcountview_border_color = 2131099771;
  public static final int com_facebook_likeboxcountview_text_color = 2131099772;
  public static final int com_facebook_likeview_text_color = 2131099773;
  public static final int com_facebook_primary_button_disabled_text_color = 2131099774;
  public static final int com_facebook_primary_button_pressed_text_color = 2131099775;
  public static final int com_facebook_primary_button_text_color = 2131099776;
  public static final int com_smart_login_code = 2131099777;
  /**
   * The eleven common_google_signin_* ids run from 130 to 140, with _tint last after every _text_
   * variant, matching string order.
   */
  public static final int common_google_signin_btn_text_dark = 2131099778;
  public static final int common_google_signin_btn_text_dark_default = 2131099779;
  public static final int common_google_signin_btn_text_dark_disabled = 2131099780;
  public static final int common_google_signin_btn_text_dark_focused = 2131099781;
  public static final int common_google_signin_btn_text_dark_pressed = 2131099782;
  public static final int common_google_signin_btn_text_light = 2131099783;
  public static final int common_google_signin_btn_text_light_default = 2131099784;
  public static final int common_google_signin_btn_text_light_disabled = 2131099785;
  public static final int common_google_signin_btn_text_light_focused = 2131099786;
  public static final int common_google_signin_btn_text_light_pressed = 2131099787;
  public static final int common_google_signin_btn_tint = 2131099788;
  /**
   * The design_* ids span 144 to 181 with holes. For example, design_error is 172 while
   * design_default_color_primary_dark (2131099815) is 167.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099792;
  public static final int design_default_color_primary = 2131099814;
  public static final int design_default_color_primary_dark = 2131099815;
  public static final int design_error = 2131099820;
  public static final int design_fab_shadow_end_color = 2131099821;
  public static final int design_fab_shadow_mid_color = 2131099822;
  public static final int design_fab_shadow_start_color = 2131099823;
  public static final int design_fab_stroke_end_inner_color = 2131099824;
  public static final int design_fab_stroke_end_outer_color = 2131099825;
  public static final int design_fab_stroke_top_inner_color = 2131099826;
  public static final int design_fab_stroke_top_outer_color = 2131099827;
  public static final int design_snackbar_background_color = 2131099829;
  /**
   * dim_foreground_* at 184 to 187 and error_color_material_* at 190 and 191 keep dark before
   * light, as the other dark/light pairs here do.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099832;
  public static final int dim_foreground_disabled_material_light = 2131099833;
  public static final int dim_foreground_material_dark = 2131099834;
  public static final int dim_foreground_material_light = 2131099835;
  public static final int error_color_material_dark = 2131099838;
  public static final int error_color_material_light = 2131099839;
  /**
   * foreground_material_* sit at 210 and 211, and highlighted_text_material_* sit at 227 and 228,
   * before the large jump to the material_* ids.
   */
  public static final int foreground_material_dark = 2131099858;
  public static final int foreground_material_light = 2131099859;
  public static final int highlighted_text_material_dark = 2131099875;
  public static final int highlighted_text_material_light = 2131099876;
  /**
   * material_blue_grey_800 is 2131100514, entry 866 (0x362), far past
   * highlighted_text_material_light at 228, so adjacent fields can differ by hundreds.
   */
  public static final int material_blue_grey_800 = 2131100514;
  public static final int material_blue_grey_900 = 2131100515;
  public static final int material_blue_grey_950 = 2131100516;
  public static final int material_deep_teal_200 = 2131100518;
  public static final int material_deep_teal_500 = 2131100519;
  public static final int material_grey_100 = 2131100594;
  public static final int material_grey_300 = 2131100595;
  /**
   * material_grey_50 has a larger id (2131100596) than material_grey_300 (2131100595), so the ids
   * follow the names' string order and not the numeric shade.
   */
  public static final int material_grey_50 = 2131100596;
  public static final int material_grey_600 = 2131100597;
  public static final int material_grey_800 = 2131100598;
  public static final int material_grey_850 = 2131100599;
  public static final int material_grey_900 = 2131100600;
  /**
   * mtrl_btn_bg_color_selector is entry 1094 (0x446). The mtrl_* values continue to 1148 for
   * mtrl_textinput_hovered_box_stroke_color, with holes such as the skip from 1096 to 1098.
   */
  public static final int mtrl_btn_bg_color_selector = 2131100742;
  public static final int mtrl_btn_ripple_color = 2131100743;
  public static final int mtrl_btn_stroke_color_selector = 2131100744;
  public static final int mtrl_btn_text_btn_ripple_color = 2131100746;
  public static final int mtrl_btn_text_color_disabled = 2131100747;
  public static final int mtrl_btn_text_color_selector = 2131100748;
  public static final int mtrl_btn_transparent_bg_color = 2131100749;
  public static final int mtrl_chip_background_color = 2131100754;
  public static final int mtrl_chip_close_icon_tint = 2131100755;
  public static final int mtrl_chip_text_color = 2131100757;
  public static final int mtrl_fab_ripple_color = 2131100764;
  /**
   * mtrl_scrim_color at 1133 sits between the chip and fab ids and the mtrl_tabs_* ids, which run
   * from 1138 to 1142.
   */
  public static final int mtrl_scrim_color = 2131100781;
  public static final int mtrl_tabs_colored_ripple_color = 2131100786;
  public static final int mtrl_tabs_icon_color_selector = 2131100787;
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100788;
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100789;
  public static final int mtrl_tabs_ripple_color = 2131100790;
  public static final int mtrl_text_btn_text_color_selector = 2131100791;
  public static final int mtrl_textinput_default_box_stroke_color = 2131100792;
  public static final int mtrl_textinput_disabled_color = 2131100793;
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100794;
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100796;
  /**
   * The notification_* ids occupy 1154 to 1156, and the primary_* ids begin at 1168 with
   * primary_dark_material_dark.
   */
  public static final int notification_action_color_filter = 2131100802;
  public static final int notification_icon_bg_color = 2131100803;
  public static final int notification_material_background_media_default_color = 2131100804;
  public static final int primary_dark_material_dark = 2131100816;
  public static final int primary_dark_material_light = 2131100817;
  public static final int primary_material_dark = 2131100818;
  public static final int primary_material_light = 2131100819;
  /**
   * primary_text_default_* (1172, 1173) precede primary_text_disabled_* (1174, 1175), matching
   * string order, where "def" sorts before "dis".
   */
  public static final int primary_text_default_material_dark = 2131100820;
  public static final int primary_text_default_material_light = 2131100821;
  public static final int primary_text_disabled_material_dark = 2131100822;
  public static final int primary_text_disabled_material_light = 2131100823;
  public static final int ripple_material_dark = 2131100829;
  public static final int ripple_material_light = 2131100830;
  public static final int secondary_text_default_material_dark = 2131100831;
  public static final int secondary_text_default_material_light = 2131100832;
  public static final int secondary_text_disabled_material_dark = 2131100833;
  public static final int secondary_text_disabled_material_light = 2131100834;
  /**
   * The switch_thumb_* ids occupy 1190 to 1195, and tooltip_background_* take 1199 and 1200.
   */
  public static final int switch_thumb_disabled_material_dark = 2131100838;
  public static final int switch_thumb_disabled_material_light = 2131100839;
  public static final int switch_thumb_material_dark = 2131100840;
  public static final int switch_thumb_material_light = 2131100841;
  public static final int switch_thumb_normal_material_dark = 2131100842;
  public static final int switch_thumb_normal_material_light = 2131100843;
  public static final int tooltip_background_dark = 2131100847;
  public static final int tooltip_background_light = 2131100848;
  /**
   * ucrop_color_active_aspect_ratio is 2131100864, entry 1216 (0x4C0), and the ucrop_* block runs
   * without gaps from here to 1240.
   */
  public static final int ucrop_color_active_aspect_ratio = 2131100864;
  public static final int ucrop_color_active_controls_color = 2131100865;
  public static final int ucrop_color_black = 2131100866;
  public static final int ucrop_color_blaze_orange = 2131100867;
  public static final int ucrop_color_crop_background = 2131100868;
  public static final int ucrop_color_default_crop_frame = 2131100869;
  public static final int ucrop_color_default_crop_grid = 2131100870;
  public static final int ucrop_color_default_dimmed = 2131100871;
  public static final int ucrop_color_default_logo = 2131100872;
  public static final int ucrop_color_ebony_clay = 2131100873;
  public static final int ucrop_color_heather = 2131100874;
  public static final int ucrop_color_inactive_aspect_ratio = 2131100875;
  public static final int ucrop_color_inactive_controls_color = 2131100876;
  public static final int ucrop_color_progress_wheel_line = 2131100877;
  public static final int ucrop_color_statusbar = 2131100878;
  public static final int ucrop_color_toolbar = 2131100879;
  public static final int ucrop_color_toolbar_widget = 2131100880;
  public static final int ucrop_color_white = 2131100881;
  public static final int ucrop_color_widget = 2131100882;
  public static final int ucrop_color_widget_active = 2131100883;
  public static final int ucrop_color_widget_background = 2131100884;
  public static final int ucrop_color_widget_rotate_angle = 2131100885;
  public static final int ucrop_color_widget_rotate_mid_line = 2131100886;
  public static final int ucrop_color_widget_text = 2131100887;
  /**
   * At entry 1240 (0x4D8), this field holds the largest value in the class. That is well inside
   * the 16-bit entry field, whose limit of 65535 keeps entries from reaching the type byte.
   */
  public static final int ucrop_scale_text_view_selector = 2131100888;
}
