/*
 * Maps color resource names to the int IDs that Android resource APIs such as Resources.getColor
 * and ContextCompat.getColor take, so code can name a color without writing a raw number. Every
 * member is a public static final int set from a literal, and the class holds no methods, no
 * mutable state and no required call order. All values share the high half 0x7f06, and the low
 * half rises by one from field to field, following the character-code order of the field names.
 * Because each field is a constant expression, javac copies its value into every class that reads
 * it, so a changed value here reaches only classes recompiled against this one.
 */
package com.ixtafen.color;

/**
 * Acts only as a namespace for constants, and final stops it from being subclassed. Its fields are
 * compile-time constants, so any class in the program can use them as case labels in a switch.
 * They can also appear in annotation values or other constant expressions, which a plain static
 * field could not. Lookup costs nothing at run time, because the number is already inlined at each
 * use site.
 */
public final class R$color {
  /**
   * An Android resource ID packs three parts into one int, and this first value shows them:
   * 0x7f060000 splits into the top byte 0x7f (package), the next byte 0x06 (resource type), and
   * the low 16 bits 0x0000 (entry index). The top byte is below 0x80, so the sign bit is clear and
   * every value in this class is a positive int. None of the values is zero, so none can be
   * mistaken for the platform's null resource ID of 0.
   */
  public static final int DefaultFeedbackButtonDisableColor = 0x7f060000;

  public static final int DefaultFeedbackDarkColor = 0x7f060001;

  /**
   * Sits at entry 0x0002 because the low half counts up one per field. It follows
   * DefaultFeedbackDarkColor at 0x0001, since "Dark" sorts before "Primary" ('D' 0x44 < 'P' 0x50),
   * and comes before DefaultFeedbackSecondaryColor at 0x0003.
   */
  public static final int DefaultFeedbackPrimaryColor = 0x7f060002;

  public static final int DefaultFeedbackSecondaryColor = 0x7f060003;

  public static final int DefaultFeedbackTextHintColor = 0x7f060004;

  public static final int DefaultFeedbackTextPrimaryColor = 0x7f060005;

  public static final int DefaultFeedbackTextSecondaryColor = 0x7f060006;

  /**
   * The three names starting with an upper-case P take entries 0x0007 to 0x0009, ahead of every
   * lower-case name, because ordering goes by character code. 'P' is 0x50, and any lower-case
   * letter is 0x61 or higher. In the same way, "Background" precedes "ButtonColor" because 'a'
   * (0x61) < 'u' (0x75).
   */
  public static final int POBTemplateBackground = 0x7f060007;

  public static final int POBTemplateButtonColor = 0x7f060008;

  public static final int POBTemplateTextColor = 0x7f060009;

  /**
   * This is the first lower-case name, so the entries continue straight on from 0x0009 to 0x000a.
   * The dark and light pair below it lands on 0x000a and 0x000b because "dark" sorts before
   * "light" ('d' < 'l').
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000a;

  /**
   * Names that differ only in a trailing _dark or _light always sit side by side here, dark first,
   * with values one apart: 0x7f06000a and 0x7f06000b. Nothing in this class links the two beyond
   * that name order, so a new name that sorts between them would break the adjacency.
   */
  public static final int abc_background_cache_hint_selector_material_light = 0x7f06000b;

  public static final int abc_btn_colored_borderless_text_material = 0x7f06000c;

  public static final int abc_btn_colored_text_material = 0x7f06000d;

  public static final int abc_color_highlight_material = 0x7f06000e;

  public static final int abc_decor_view_status_guard = 0x7f06000f;

  public static final int abc_decor_view_status_guard_light = 0x7f060010;

  public static final int abc_hint_foreground_material_dark = 0x7f060011;

  public static final int abc_hint_foreground_material_light = 0x7f060012;

  /**
   * The "disable_only" pair takes 0x13 and 0x14, ahead of abc_primary_text_material_dark at 0x15,
   * because after the shared "abc_primary_text_" text 'd' (0x64) sorts before 'm' (0x6D). Related
   * names can therefore be split apart by ordering rules rather than grouped by meaning.
   */
  public static final int abc_primary_text_disable_only_material_dark = 0x7f060013;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060014;

  public static final int abc_primary_text_material_dark = 0x7f060015;

  public static final int abc_primary_text_material_light = 0x7f060016;

  /**
   * When one name is a prefix of another, the shorter one comes first. abc_search_url_text gets
   * 0x17, and its suffixed forms _normal, _pressed and _selected follow at 0x18, 0x19 and 0x1a, in
   * the order 'n' < 'p' < 's'.
   */
  public static final int abc_search_url_text = 0x7f060017;

  public static final int abc_search_url_text_normal = 0x7f060018;

  public static final int abc_search_url_text_pressed = 0x7f060019;

  public static final int abc_search_url_text_selected = 0x7f06001a;

  public static final int abc_secondary_text_material_dark = 0x7f06001b;

  public static final int abc_secondary_text_material_light = 0x7f06001c;

  /**
   * The tint entries run from 0x1d to 0x22, and the step from abc_tint_edittext at 0x7f06001f to
   * abc_tint_seek_thumb at 0x7f060020 shows the carry into the next hex digit. Adding one to 0x1f
   * gives 0x20, not 0x1g, so the values stay ordinary hexadecimal integers.
   */
  public static final int abc_tint_btn_checkable = 0x7f06001d;

  public static final int abc_tint_default = 0x7f06001e;

  public static final int abc_tint_edittext = 0x7f06001f;

  public static final int abc_tint_seek_thumb = 0x7f060020;

  public static final int abc_tint_spinner = 0x7f060021;

  public static final int abc_tint_switch_track = 0x7f060022;

  /**
   * The "accent" pair at 0x23 and 0x24 comes before the "androidx" names at 0x25 and 0x26. After
   * the shared 'a', the next characters compare as 'c' (0x63) < 'n' (0x6E).
   */
  public static final int accent_material_dark = 0x7f060023;

  public static final int accent_material_light = 0x7f060024;

  public static final int androidx_core_ripple_material_light = 0x7f060025;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060026;

  /**
   * A block of names sharing one prefix starts here and runs through 0x3b, which is 21 entries
   * counted inclusively from 0x27. Mixed-case suffixes within it still follow character codes. For
   * example, ctaButtonColor at 0x2c precedes ctaButtonPressedColor at 0x2d because 'C' (0x43) <
   * 'P' (0x50).
   */
  public static final int applovin_sdk_adBadgeTextColor = 0x7f060027;

  public static final int applovin_sdk_adControlbutton_brightBlueColor = 0x7f060028;

  public static final int applovin_sdk_brand_color = 0x7f060029;

  public static final int applovin_sdk_brand_color_dark = 0x7f06002a;

  public static final int applovin_sdk_checkmarkColor = 0x7f06002b;

  public static final int applovin_sdk_ctaButtonColor = 0x7f06002c;

  public static final int applovin_sdk_ctaButtonPressedColor = 0x7f06002d;

  public static final int applovin_sdk_disclosureButtonColor = 0x7f06002e;

  public static final int applovin_sdk_grayColor = 0x7f06002f;

  public static final int applovin_sdk_greenColor = 0x7f060030;

  public static final int applovin_sdk_highlightListItemColor = 0x7f060031;

  public static final int applovin_sdk_highlightTextColor = 0x7f060032;

  public static final int applovin_sdk_listViewBackground = 0x7f060033;

  public static final int applovin_sdk_listViewSectionTextColor = 0x7f060034;

  public static final int applovin_sdk_orangeColor = 0x7f060035;

  public static final int applovin_sdk_starColor = 0x7f060036;

  public static final int applovin_sdk_switchThumbColor = 0x7f060037;

  public static final int applovin_sdk_switchTrackDisabledColor = 0x7f060038;

  public static final int applovin_sdk_textColorPrimary = 0x7f060039;

  public static final int applovin_sdk_warningColor = 0x7f06003a;

  public static final int applovin_sdk_xmarkColor = 0x7f06003b;

  /**
   * The two "background_floating" entries at 0x3c and 0x3d come before the "background_material"
   * entries at 0x3e and 0x3f. They share "background_", and then 'f' (0x66) < 'm' (0x6D).
   */
  public static final int background_floating_material_dark = 0x7f06003c;

  public static final int background_floating_material_light = 0x7f06003d;

  public static final int background_material_dark = 0x7f06003e;

  public static final int background_material_light = 0x7f06003f;

  /**
   * This short name lands at 0x40, between background_material_light (0x3f) and bg_new_tutorial
   * (0x41). "bar" beats "bg" because 'a' < 'g', and "background" beats "bar" because, after "ba",
   * 'c' (0x63) < 'r' (0x72).
   */
  public static final int bar = 0x7f060040;

  public static final int bg_new_tutorial = 0x7f060041;

  /**
   * The five "black_" names take 0x42 through 0x46, ordered only by the text after "black_":
   * "alpha" < "blue" < "oragne" < "transparent" < "white". The digits in black_alpha_50 affect
   * only where it sorts, not its ID.
   */
  public static final int black_alpha_50 = 0x7f060042;

  public static final int black_blue = 0x7f060043;

  public static final int black_oragne = 0x7f060044;

  public static final int black_transparent = 0x7f060045;

  public static final int black_white = 0x7f060046;

  /**
   * These four entries show how digits and underscores sort. blue is 0x47. blue2 is 0x48, since a
   * longer name that starts with "blue" follows it. blue_dark2 is 0x49, because '2' (0x32) < '_'
   * (0x5F). blue_white is 0x4a, because 'd' < 'w'.
   */
  public static final int blue = 0x7f060047;

  public static final int blue2 = 0x7f060048;

  public static final int blue_dark2 = 0x7f060049;

  public static final int blue_white = 0x7f06004a;

  /**
   * The eight "bm_privacy_" names fill 0x4b to 0x52. "bm" sorts after every "bl" name because 'l'
   * (0x6C) < 'm' (0x6D). Within the group, button_* entries come before icon_*, sheet_*,
   * subtitle_* and title_*, by their first differing character.
   */
  public static final int bm_privacy_button_bg_color = 0x7f06004b;

  public static final int bm_privacy_button_icon_color = 0x7f06004c;

  public static final int bm_privacy_button_ripple_color = 0x7f06004d;

  public static final int bm_privacy_button_text_color = 0x7f06004e;

  public static final int bm_privacy_icon_ripple_color = 0x7f06004f;

  public static final int bm_privacy_sheet_bg_color = 0x7f060050;

  public static final int bm_privacy_subtitle_color = 0x7f060051;

  public static final int bm_privacy_title_color = 0x7f060052;

  /**
   * book_name is entry 0x53. It sits after the "bm_" block and before the "bright_" names starting
   * at 0x54, because 'm' < 'o' < 'r' in the second character.
   */
  public static final int book_name = 0x7f060053;

  /**
   * Six "bright_foreground_" names run from 0x54 to 0x59. The disabled pair comes first because
   * 'd' < 'i' < 'm', then the inverse pair, then the plain material pair, each dark before light.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f060054;

  public static final int bright_foreground_disabled_material_light = 0x7f060055;

  public static final int bright_foreground_inverse_material_dark = 0x7f060056;

  public static final int bright_foreground_inverse_material_light = 0x7f060057;

  public static final int bright_foreground_material_dark = 0x7f060058;

  public static final int bright_foreground_material_light = 0x7f060059;

  /**
   * The four "browser_actions_" entries take 0x5a to 0x5d. "bg_grey" sorts first because 'b' < 'd'
   * < 't', ahead of divider_color, text_color and title_color. "text" precedes "title" since 'e'
   * (0x65) < 'i' (0x69).
   */
  public static final int browser_actions_bg_grey = 0x7f06005a;

  public static final int browser_actions_divider_color = 0x7f06005b;

  public static final int browser_actions_text_color = 0x7f06005c;

  public static final int browser_actions_title_color = 0x7f06005d;

  public static final int btn_context_menu_normal = 0x7f06005e;

  public static final int btn_context_menu_pressed = 0x7f06005f;

  public static final int button_material_dark = 0x7f060060;

  public static final int button_material_light = 0x7f060061;

  /**
   * The two call_notification entries sit at 0x62 and 0x63, answer before decline. The pair is
   * ordered by 'a' < 'd', so their IDs follow spelling alone.
   */
  public static final int call_notification_answer_color = 0x7f060062;

  public static final int call_notification_decline_color = 0x7f060063;

  /**
   * The four "cardview_" names fill 0x64 to 0x67. shadow_end_color at 0x66 gets a lower value than
   * shadow_start_color at 0x67 because 'e' < 's'. Numeric order here therefore says nothing about
   * start versus end.
   */
  public static final int cardview_dark_background = 0x7f060064;

  public static final int cardview_light_background = 0x7f060065;

  public static final int cardview_shadow_end_color = 0x7f060066;

  public static final int cardview_shadow_start_color = 0x7f060067;

  /**
   * The camel-case "color" names run from 0x68 to 0x74. colorAccent takes 0x68 because 'A' (0x41)
   * is the smallest capital in the group. The nine colorBottomNavigation names follow at 0x69 to
   * 0x71, and the colorPrimary names start at 0x72, because 'B' (0x42) < 'P' (0x50).
   */
  public static final int colorAccent = 0x7f060068;

  public static final int colorBottomNavigationAccent = 0x7f060069;

  public static final int colorBottomNavigationActiveColored = 0x7f06006a;

  public static final int colorBottomNavigationDisable = 0x7f06006b;

  public static final int colorBottomNavigationInactive = 0x7f06006c;

  public static final int colorBottomNavigationInactiveColored = 0x7f06006d;

  public static final int colorBottomNavigationNotification = 0x7f06006e;

  public static final int colorBottomNavigationPrimary = 0x7f06006f;

  public static final int colorBottomNavigationPrimaryDark = 0x7f060070;

  public static final int colorBottomNavigationSelectedBackground = 0x7f060071;

  public static final int colorPrimary = 0x7f060072;

  /**
   * colorPrimary2 at 0x73 comes before colorPrimaryDark at 0x74 because the digit '2' (0x32) sorts
   * below the capital 'D' (0x44). colorPrimary itself, a prefix of both, comes first at 0x72.
   */
  public static final int colorPrimary2 = 0x7f060073;

  public static final int colorPrimaryDark = 0x7f060074;

  /**
   * Twelve "com_" names run from 0x75 to 0x80, and com_smart_login_code follows at 0x81. All of
   * them sort ahead of the eleven "common_" names at 0x82 to 0x8c because, after "com", '_' (0x5F)
   * < 'm' (0x6D).
   */
  public static final int com_facebook_blue = 0x7f060075;

  public static final int com_facebook_button_background_color = 0x7f060076;

  public static final int com_facebook_button_background_color_disabled = 0x7f060077;

  public static final int com_facebook_button_background_color_pressed = 0x7f060078;

  public static final int com_facebook_button_text_color = 0x7f060079;

  public static final int com_facebook_device_auth_text = 0x7f06007a;

  public static final int com_facebook_likeboxcountview_border_color = 0x7f06007b;

  public static final int com_facebook_likeboxcountview_text_color = 0x7f06007c;

  public static final int com_facebook_likeview_text_color = 0x7f06007d;

  public static final int com_facebook_primary_button_disabled_text_color = 0x7f06007e;

  public static final int com_facebook_primary_button_pressed_text_color = 0x7f06007f;

  public static final int com_facebook_primary_button_text_color = 0x7f060080;

  /**
   * This is the last "com_" entry at 0x81, just before the first "common_" entry at 0x82. The
   * boundary comes from comparing the fourth character, '_' against 'm', not from any grouping in
   * the names.
   */
  public static final int com_smart_login_code = 0x7f060081;

  public static final int common_google_signin_btn_text_dark = 0x7f060082;

  public static final int common_google_signin_btn_text_dark_default = 0x7f060083;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f060084;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f060085;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f060086;

  public static final int common_google_signin_btn_text_light = 0x7f060087;

  public static final int common_google_signin_btn_text_light_default = 0x7f060088;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f060089;

  public static final int common_google_signin_btn_text_light_focused = 0x7f06008a;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f06008b;

  public static final int common_google_signin_btn_tint = 0x7f06008c;

  /**
   * countdown_bg at 0x8d, create_mask at 0x8e and default_window_background at 0x8f are lone names
   * between larger groups. Each takes the next entry index, and the first letters compare as 'o' <
   * 'r' in "co"/"cr" and then 'c' < 'd'.
   */
  public static final int countdown_bg = 0x7f06008d;

  public static final int create_mask = 0x7f06008e;

  public static final int default_window_background = 0x7f06008f;

  /**
   * The "design_" names fill 0x90 through 0xb5. design_bottom_navigation_shadow_color (0x90) and
   * design_box_stroke_color (0x91) sort first because, after "design_b", 'o' then 't' < 'x'
   * decides it.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060090;

  public static final int design_box_stroke_color = 0x7f060091;

  /**
   * The thirteen dark defaults at 0x92 to 0x9e come before the thirteen plain defaults at 0x9f to
   * 0xab, because "dark" vs "default" compares 'a' (0x61) < 'e' (0x65). Both groups hold the same
   * suffixes in the same order, so matching names sit 13 entries apart. For example, dark primary
   * is 0x99 and plain primary is 0xa6.
   */
  public static final int design_dark_default_color_background = 0x7f060092;

  public static final int design_dark_default_color_error = 0x7f060093;

  public static final int design_dark_default_color_on_background = 0x7f060094;

  public static final int design_dark_default_color_on_error = 0x7f060095;

  public static final int design_dark_default_color_on_primary = 0x7f060096;

  public static final int design_dark_default_color_on_secondary = 0x7f060097;

  public static final int design_dark_default_color_on_surface = 0x7f060098;

  public static final int design_dark_default_color_primary = 0x7f060099;

  public static final int design_dark_default_color_primary_dark = 0x7f06009a;

  public static final int design_dark_default_color_primary_variant = 0x7f06009b;

  public static final int design_dark_default_color_secondary = 0x7f06009c;

  public static final int design_dark_default_color_secondary_variant = 0x7f06009d;

  public static final int design_dark_default_color_surface = 0x7f06009e;

  public static final int design_default_color_background = 0x7f06009f;

  public static final int design_default_color_error = 0x7f0600a0;

  public static final int design_default_color_on_background = 0x7f0600a1;

  public static final int design_default_color_on_error = 0x7f0600a2;

  public static final int design_default_color_on_primary = 0x7f0600a3;

  public static final int design_default_color_on_secondary = 0x7f0600a4;

  public static final int design_default_color_on_surface = 0x7f0600a5;

  public static final int design_default_color_primary = 0x7f0600a6;

  public static final int design_default_color_primary_dark = 0x7f0600a7;

  public static final int design_default_color_primary_variant = 0x7f0600a8;

  public static final int design_default_color_secondary = 0x7f0600a9;

  public static final int design_default_color_secondary_variant = 0x7f0600aa;

  public static final int design_default_color_surface = 0x7f0600ab;

  /**
   * design_error at 0xac follows the default block because "error" vs "default" compares 'e' >
   * 'd'. The "fab" entries follow at 0xad because 'e' < 'f'.
   */
  public static final int design_error = 0x7f0600ac;

  /**
   * The three fab shadow entries take 0xad, 0xae and 0xaf in the order end, mid, start ('e' < 'm'
   * < 's'). As a result, the mid value sits numerically between the other two only because of
   * spelling.
   */
  public static final int design_fab_shadow_end_color = 0x7f0600ad;

  public static final int design_fab_shadow_mid_color = 0x7f0600ae;

  public static final int design_fab_shadow_start_color = 0x7f0600af;

  /**
   * The four fab stroke entries at 0xb0 to 0xb3 order "end" before "top", and within each "inner"
   * before "outer". That gives end_inner 0xb0, end_outer 0xb1, top_inner 0xb2 and top_outer 0xb3.
   */
  public static final int design_fab_stroke_end_inner_color = 0x7f0600b0;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600b1;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600b2;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600b3;

  public static final int design_icon_tint = 0x7f0600b4;

  public static final int design_snackbar_background_color = 0x7f0600b5;

  /**
   * dia_red at 0xb6 precedes dialog_mask at 0xb7. After the shared "dia", '_' (0x5F) sorts below
   * 'l' (0x6C), so the shorter underscore form wins.
   */
  public static final int dia_red = 0x7f0600b6;

  public static final int dialog_mask = 0x7f0600b7;

  /**
   * Four "dim_foreground_" names fill 0xb8 to 0xbb, with the disabled pair first by 'd' < 'm'.
   * divider follows at 0xbc and dtx_store_promo_bg_fade at 0xbd, since "di" < "dt" ('i' < 't').
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f0600b8;

  public static final int dim_foreground_disabled_material_light = 0x7f0600b9;

  public static final int dim_foreground_material_dark = 0x7f0600ba;

  public static final int dim_foreground_material_light = 0x7f0600bb;

  public static final int divider = 0x7f0600bc;

  public static final int dtx_store_promo_bg_fade = 0x7f0600bd;

  /**
   * The "error_color_material" pair takes 0xbe and 0xbf. It is followed by the eight "ew_policy_"
   * names at 0xc0 to 0xc7, because "er" sorts before "ew" ('r' 0x72 < 'w' 0x77).
   */
  public static final int error_color_material_dark = 0x7f0600be;

  public static final int error_color_material_light = 0x7f0600bf;

  public static final int ew_policy_button_text_color = 0x7f0600c0;

  public static final int ew_policy_disagree_button_text_color = 0x7f0600c1;

  public static final int ew_policy_edittext_color_selector = 0x7f0600c2;

  public static final int ew_policy_error_text_color = 0x7f0600c3;

  public static final int ew_policy_hint_text_color = 0x7f0600c4;

  public static final int ew_policy_primary_text_color = 0x7f0600c5;

  public static final int ew_policy_progress_bar_color = 0x7f0600c6;

  public static final int ew_policy_toast_text_color = 0x7f0600c7;

  /**
   * Eight "exo_" names fill 0xc8 to 0xcf. black_opacity_60 (0xc8) precedes black_opacity_70 (0xc9)
   * only because the character '6' < '7'; the digits are never compared as numbers.
   */
  public static final int exo_black_opacity_60 = 0x7f0600c8;

  public static final int exo_black_opacity_70 = 0x7f0600c9;

  public static final int exo_bottom_bar_background = 0x7f0600ca;

  public static final int exo_edit_mode_background_color = 0x7f0600cb;

  public static final int exo_error_message_background_color = 0x7f0600cc;

  public static final int exo_styled_error_message_background = 0x7f0600cd;

  /**
   * exo_white at 0xce comes before exo_white_opacity_70 at 0xcf, which is the prefix rule again: a
   * name that is a prefix of a longer one always gets the lower entry.
   */
  public static final int exo_white = 0x7f0600ce;

  public static final int exo_white_opacity_70 = 0x7f0600cf;

  /**
   * follow (0xd0) and follow2 (0xd1) are a prefix pair, and both come before the foreground pair
   * at 0xd2 and 0xd3, because after "fo" the letters compare as 'l' (0x6C) < 'r' (0x72).
   */
  public static final int follow = 0x7f0600d0;

  public static final int follow2 = 0x7f0600d1;

  public static final int foreground_material_dark = 0x7f0600d2;

  public static final int foreground_material_light = 0x7f0600d3;

  /**
   * The three "gnt_" names take 0xd4 to 0xd6 and order their suffixes blue, gray, white by first
   * letter. "gn" precedes "go" for gold at 0xd7, because 'n' < 'o'.
   */
  public static final int gnt_blue = 0x7f0600d4;

  public static final int gnt_gray = 0x7f0600d5;

  public static final int gnt_white = 0x7f0600d6;

  /**
   * gold (0xd7), gradient_black (0xd8) and the "gray_" names from 0xd9 follow one another because
   * 'o' < 'r'. "gradient" precedes "gray" because, after "gra", 'd' < 'y'.
   */
  public static final int gold = 0x7f0600d7;

  public static final int gradient_black = 0x7f0600d8;

  /**
   * The nine gray entries with short suffixes run from 0xd9 to 0xe1, ordered by character code
   * alone. Digit-led suffixes "1", "78", "8c" and "9d" come first, then letter-led "dc", "eb",
   * "f1", "f4" and "f6", because every digit sorts below every lower-case letter.
   */
  public static final int gray_1 = 0x7f0600d9;

  public static final int gray_78 = 0x7f0600da;

  public static final int gray_8c = 0x7f0600db;

  public static final int gray_9d = 0x7f0600dc;

  public static final int gray_dc = 0x7f0600dd;

  public static final int gray_eb = 0x7f0600de;

  public static final int gray_f1 = 0x7f0600df;

  public static final int gray_f4 = 0x7f0600e0;

  public static final int gray_f6 = 0x7f0600e1;

  /**
   * gray_light at 0xe2 comes after gray_f6 at 0xe1 because 'l' (0x6C) > 'f' (0x66). A name added
   * with a suffix starting in a letter between them would shift this entry.
   */
  public static final int gray_light = 0x7f0600e2;

  /**
   * The "highlighted_text" pair at 0xe3 and 0xe4 sits between "gray_" and "ia_" simply because 'g'
   * < 'h' < 'i'. Its dark and light entries are one apart, like every other dark/light pair here.
   */
  public static final int highlighted_text_material_dark = 0x7f0600e3;

  public static final int highlighted_text_material_light = 0x7f0600e4;

  /**
   * Twenty-five "ia_" names run from 0xe5 to 0xfd. "blank" precedes "close" by 'b' < 'c'. Within
   * close_rewarded, button_background_color comes before button_color because, after "button_",
   * 'b' < 'c'.
   */
  public static final int ia_blank_background = 0x7f0600e5;

  public static final int ia_close_rewarded_button_background_color = 0x7f0600e6;

  public static final int ia_close_rewarded_button_color = 0x7f0600e7;

  public static final int ia_close_rewarded_dialog_background = 0x7f0600e8;

  public static final int ia_close_rewarded_sub_title_color = 0x7f0600e9;

  public static final int ia_close_rewarded_title_color = 0x7f0600ea;

  public static final int ia_endcard_background = 0x7f0600eb;

  public static final int ia_fullscreen_background = 0x7f0600ec;

  public static final int ia_fyber_accent = 0x7f0600ed;

  public static final int ia_fyber_identifier_bg_color = 0x7f0600ee;

  public static final int ia_fyber_white = 0x7f0600ef;

  public static final int ia_mraid_expanded_dimmed_bk = 0x7f0600f0;

  public static final int ia_overlay_bg_color = 0x7f0600f1;

  public static final int ia_overlay_stroke_color = 0x7f0600f2;

  public static final int ia_transparent_background = 0x7f0600f3;

  /**
   * The nine "ia_video_" names fill 0xf5 to 0xfd. "overlay" ones come before "progressbar" ones by
   * 'o' < 'p'. Also, text_background precedes text_background_pressed by the prefix rule and is
   * followed by text_shadow, since 'b' < 's'.
   */
  public static final int ia_video_background_color = 0x7f0600f4;

  public static final int ia_video_overlay_stroke = 0x7f0600f5;

  public static final int ia_video_overlay_text = 0x7f0600f6;

  public static final int ia_video_overlay_text_background = 0x7f0600f7;

  public static final int ia_video_overlay_text_background_pressed = 0x7f0600f8;

  public static final int ia_video_overlay_text_shadow = 0x7f0600f9;

  public static final int ia_video_progressbar = 0x7f0600fa;

  public static final int ia_video_progressbar_background = 0x7f0600fb;

  public static final int ia_video_progressbar_green = 0x7f0600fc;

  public static final int ia_video_transparent_overlay = 0x7f0600fd;

  /**
   * initColor takes 0xfe and initColor0 takes 0xff, so the pair straddles the point where the low
   * byte reaches its maximum. The next field, label, carries into 0x100, so 0x7f0600ff plus one
   * gives 0x7f060100.
   */
  public static final int initColor = 0x7f0600fe;

  public static final int initColor0 = 0x7f0600ff;

  /**
   * label at 0x100 is followed by the learn_more pair at 0x101 and 0x102. After 'l', the next
   * characters compare as 'a' < 'e', and "black" precedes "white" within the pair.
   */
  public static final int label = 0x7f060100;

  public static final int learn_more_black = 0x7f060101;

  public static final int learn_more_white = 0x7f060102;

  /**
   * The "m3_" block opens at 0x103. Its entries from here up to the palette compare only on the
   * text after "m3_", so appbar, assist_chip, bottom_sheet, button, calendar, card, checkbox and
   * chip follow in plain letter order.
   */
  public static final int m3_appbar_overlay_color = 0x7f060103;

  public static final int m3_assist_chip_icon_tint_color = 0x7f060104;

  public static final int m3_assist_chip_stroke_color = 0x7f060105;

  public static final int m3_bottom_sheet_drag_handle_color = 0x7f060106;

  public static final int m3_button_background_color_selector = 0x7f060107;

  public static final int m3_button_foreground_color_selector = 0x7f060108;

  public static final int m3_button_outline_color_selector = 0x7f060109;

  public static final int m3_button_ripple_color = 0x7f06010a;

  public static final int m3_button_ripple_color_selector = 0x7f06010b;

  public static final int m3_calendar_item_disabled_text = 0x7f06010c;

  public static final int m3_calendar_item_stroke_color = 0x7f06010d;

  public static final int m3_card_foreground_color = 0x7f06010e;

  public static final int m3_card_ripple_color = 0x7f06010f;

  public static final int m3_card_stroke_color = 0x7f060110;

  public static final int m3_checkbox_button_icon_tint = 0x7f060111;

  public static final int m3_checkbox_button_tint = 0x7f060112;

  public static final int m3_chip_assist_text_color = 0x7f060113;

  public static final int m3_chip_background_color = 0x7f060114;

  public static final int m3_chip_ripple_color = 0x7f060115;

  public static final int m3_chip_stroke_color = 0x7f060116;

  public static final int m3_chip_text_color = 0x7f060117;

  /**
   * The "dark_" text entries at 0x118 to 0x11c come before the "default_" ones at 0x11d and 0x11e,
   * because "da" < "de". The "dynamic_" entries at 0x11f to 0x128 follow, since 'e' < 'y'.
   */
  public static final int m3_dark_default_color_primary_text = 0x7f060118;

  public static final int m3_dark_default_color_secondary_text = 0x7f060119;

  public static final int m3_dark_highlighted_text = 0x7f06011a;

  public static final int m3_dark_hint_foreground = 0x7f06011b;

  public static final int m3_dark_primary_text_disable_only = 0x7f06011c;

  public static final int m3_default_color_primary_text = 0x7f06011d;

  public static final int m3_default_color_secondary_text = 0x7f06011e;

  public static final int m3_dynamic_dark_default_color_primary_text = 0x7f06011f;

  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f060120;

  public static final int m3_dynamic_dark_highlighted_text = 0x7f060121;

  public static final int m3_dynamic_dark_hint_foreground = 0x7f060122;

  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f060123;

  public static final int m3_dynamic_default_color_primary_text = 0x7f060124;

  public static final int m3_dynamic_default_color_secondary_text = 0x7f060125;

  public static final int m3_dynamic_highlighted_text = 0x7f060126;

  public static final int m3_dynamic_hint_foreground = 0x7f060127;

  public static final int m3_dynamic_primary_text_disable_only = 0x7f060128;

  public static final int m3_efab_ripple_color_selector = 0x7f060129;

  public static final int m3_elevated_chip_background_color = 0x7f06012a;

  public static final int m3_fab_efab_background_color_selector = 0x7f06012b;

  public static final int m3_fab_efab_foreground_color_selector = 0x7f06012c;

  public static final int m3_fab_ripple_color_selector = 0x7f06012d;

  public static final int m3_filled_icon_button_container_color_selector = 0x7f06012e;

  public static final int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 0x7f06012f;

  public static final int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 0x7f060130;

  public static final int m3_highlighted_text = 0x7f060131;

  public static final int m3_hint_foreground = 0x7f060132;

  public static final int m3_icon_button_icon_color_selector = 0x7f060133;

  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f060134;

  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f060135;

  public static final int m3_navigation_bar_ripple_color_selector = 0x7f060136;

  public static final int m3_navigation_item_background_color = 0x7f060137;

  public static final int m3_navigation_item_icon_tint = 0x7f060138;

  public static final int m3_navigation_item_ripple_color = 0x7f060139;

  public static final int m3_navigation_item_text_color = 0x7f06013a;

  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f06013b;

  public static final int m3_navigation_rail_item_with_indicator_label_tint = 0x7f06013c;

  public static final int m3_navigation_rail_ripple_color_selector = 0x7f06013d;

  public static final int m3_popupmenu_overlay_color = 0x7f06013e;

  public static final int m3_primary_text_disable_only = 0x7f06013f;

  public static final int m3_radiobutton_button_tint = 0x7f060140;

  public static final int m3_radiobutton_ripple_tint = 0x7f060141;

  /**
   * m3_ref_palette_black at 0x142 leads the palette, and the blue tones follow as blue0 0x143,
   * blue10 0x144, blue100 0x145, blue20 0x146. Tones sort as text, so 100 lands between 10 and 20.
   * A loop that steps the ID by one will not visit tones in numeric order.
   */
  public static final int m3_ref_palette_black = 0x7f060142;

  public static final int m3_ref_palette_blue0 = 0x7f060143;

  public static final int m3_ref_palette_blue10 = 0x7f060144;

  public static final int m3_ref_palette_blue100 = 0x7f060145;

  public static final int m3_ref_palette_blue20 = 0x7f060146;

  public static final int m3_ref_palette_blue30 = 0x7f060147;

  public static final int m3_ref_palette_blue40 = 0x7f060148;

  public static final int m3_ref_palette_blue50 = 0x7f060149;

  public static final int m3_ref_palette_blue60 = 0x7f06014a;

  public static final int m3_ref_palette_blue70 = 0x7f06014b;

  public static final int m3_ref_palette_blue80 = 0x7f06014c;

  public static final int m3_ref_palette_blue90 = 0x7f06014d;

  public static final int m3_ref_palette_blue95 = 0x7f06014e;

  public static final int m3_ref_palette_blue98 = 0x7f06014f;

  /**
   * blue_variant0 at 0x150 follows blue98 at 0x14f, because '_' (0x5F) sorts above every digit
   * (0x30 to 0x39). All of a color's numbered tones therefore come before its "_variant" tones.
   */
  public static final int m3_ref_palette_blue_variant0 = 0x7f060150;

  public static final int m3_ref_palette_blue_variant10 = 0x7f060151;

  public static final int m3_ref_palette_blue_variant100 = 0x7f060152;

  public static final int m3_ref_palette_blue_variant20 = 0x7f060153;

  public static final int m3_ref_palette_blue_variant30 = 0x7f060154;

  public static final int m3_ref_palette_blue_variant40 = 0x7f060155;

  public static final int m3_ref_palette_blue_variant50 = 0x7f060156;

  public static final int m3_ref_palette_blue_variant60 = 0x7f060157;

  public static final int m3_ref_palette_blue_variant70 = 0x7f060158;

  public static final int m3_ref_palette_blue_variant80 = 0x7f060159;

  public static final int m3_ref_palette_blue_variant90 = 0x7f06015a;

  public static final int m3_ref_palette_blue_variant95 = 0x7f06015b;

  public static final int m3_ref_palette_blue_variant98 = 0x7f06015c;

  public static final int m3_ref_palette_cyan0 = 0x7f06015d;

  public static final int m3_ref_palette_cyan10 = 0x7f06015e;

  public static final int m3_ref_palette_cyan100 = 0x7f06015f;

  public static final int m3_ref_palette_cyan20 = 0x7f060160;

  public static final int m3_ref_palette_cyan30 = 0x7f060161;

  public static final int m3_ref_palette_cyan40 = 0x7f060162;

  public static final int m3_ref_palette_cyan50 = 0x7f060163;

  public static final int m3_ref_palette_cyan60 = 0x7f060164;

  public static final int m3_ref_palette_cyan70 = 0x7f060165;

  public static final int m3_ref_palette_cyan80 = 0x7f060166;

  public static final int m3_ref_palette_cyan90 = 0x7f060167;

  public static final int m3_ref_palette_cyan95 = 0x7f060168;

  public static final int m3_ref_palette_cyan98 = 0x7f060169;

  /**
   * The dynamic neutral tones show text order at its sharpest: 30 is 0x172, 4 is 0x173 and 40 is
   * 0x174. "neutral4" beats "neutral40" by the prefix rule, and "neutral30" beats "neutral4"
   * because '3' < '4'. Similarly, 6 sits at 0x176 between 50 and 60.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f06016a;

  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f06016b;

  public static final int m3_ref_palette_dynamic_neutral100 = 0x7f06016c;

  public static final int m3_ref_palette_dynamic_neutral12 = 0x7f06016d;

  public static final int m3_ref_palette_dynamic_neutral17 = 0x7f06016e;

  public static final int m3_ref_palette_dynamic_neutral20 = 0x7f06016f;

  public static final int m3_ref_palette_dynamic_neutral22 = 0x7f060170;

  public static final int m3_ref_palette_dynamic_neutral24 = 0x7f060171;

  public static final int m3_ref_palette_dynamic_neutral30 = 0x7f060172;

  public static final int m3_ref_palette_dynamic_neutral4 = 0x7f060173;

  public static final int m3_ref_palette_dynamic_neutral40 = 0x7f060174;

  public static final int m3_ref_palette_dynamic_neutral50 = 0x7f060175;

  public static final int m3_ref_palette_dynamic_neutral6 = 0x7f060176;

  public static final int m3_ref_palette_dynamic_neutral60 = 0x7f060177;

  public static final int m3_ref_palette_dynamic_neutral70 = 0x7f060178;

  public static final int m3_ref_palette_dynamic_neutral80 = 0x7f060179;

  public static final int m3_ref_palette_dynamic_neutral87 = 0x7f06017a;

  public static final int m3_ref_palette_dynamic_neutral90 = 0x7f06017b;

  public static final int m3_ref_palette_dynamic_neutral92 = 0x7f06017c;

  public static final int m3_ref_palette_dynamic_neutral94 = 0x7f06017d;

  public static final int m3_ref_palette_dynamic_neutral95 = 0x7f06017e;

  public static final int m3_ref_palette_dynamic_neutral96 = 0x7f06017f;

  public static final int m3_ref_palette_dynamic_neutral98 = 0x7f060180;

  public static final int m3_ref_palette_dynamic_neutral99 = 0x7f060181;

  /**
   * The dynamic neutral_variant tones run from 0x182 to 0x199, which is 24 entries with the same
   * suffix set as the plain dynamic neutral tones at 0x16a to 0x181. Each variant tone therefore
   * sits 0x18 entries after its plain twin: neutral4 is 0x173 and neutral_variant4 is 0x18b.
   */
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060182;

  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060183;

  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060184;

  public static final int m3_ref_palette_dynamic_neutral_variant12 = 0x7f060185;

  public static final int m3_ref_palette_dynamic_neutral_variant17 = 0x7f060186;

  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060187;

  public static final int m3_ref_palette_dynamic_neutral_variant22 = 0x7f060188;

  public static final int m3_ref_palette_dynamic_neutral_variant24 = 0x7f060189;

  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f06018a;

  public static final int m3_ref_palette_dynamic_neutral_variant4 = 0x7f06018b;

  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06018c;

  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06018d;

  public static final int m3_ref_palette_dynamic_neutral_variant6 = 0x7f06018e;

  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06018f;

  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f060190;

  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f060191;

  public static final int m3_ref_palette_dynamic_neutral_variant87 = 0x7f060192;

  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060193;

  public static final int m3_ref_palette_dynamic_neutral_variant92 = 0x7f060194;

  public static final int m3_ref_palette_dynamic_neutral_variant94 = 0x7f060195;

  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060196;

  public static final int m3_ref_palette_dynamic_neutral_variant96 = 0x7f060197;

  public static final int m3_ref_palette_dynamic_neutral_variant98 = 0x7f060198;

  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060199;

  /**
   * The dynamic primary tones span 0x19a to 0x1a7, with suffixes 0, 10, 100, 20, 30, 40, 50, 60,
   * 70, 80, 90, 95, 98 and 99 in that text order, 14 entries in all. The secondary and tertiary
   * blocks that follow use the same 14 suffixes, so each block starts 14 entries (0x0e) after the
   * one before.
   */
  public static final int m3_ref_palette_dynamic_primary0 = 0x7f06019a;

  public static final int m3_ref_palette_dynamic_primary10 = 0x7f06019b;

  public static final int m3_ref_palette_dynamic_primary100 = 0x7f06019c;

  public static final int m3_ref_palette_dynamic_primary20 = 0x7f06019d;

  public static final int m3_ref_palette_dynamic_primary30 = 0x7f06019e;

  public static final int m3_ref_palette_dynamic_primary40 = 0x7f06019f;

  public static final int m3_ref_palette_dynamic_primary50 = 0x7f0601a0;

  public static final int m3_ref_palette_dynamic_primary60 = 0x7f0601a1;

  public static final int m3_ref_palette_dynamic_primary70 = 0x7f0601a2;

  public static final int m3_ref_palette_dynamic_primary80 = 0x7f0601a3;

  public static final int m3_ref_palette_dynamic_primary90 = 0x7f0601a4;

  public static final int m3_ref_palette_dynamic_primary95 = 0x7f0601a5;

  public static final int m3_ref_palette_dynamic_primary98 = 0x7f0601a6;

  public static final int m3_ref_palette_dynamic_primary99 = 0x7f0601a7;

  public static final int m3_ref_palette_dynamic_secondary0 = 0x7f0601a8;

  public static final int m3_ref_palette_dynamic_secondary10 = 0x7f0601a9;

  public static final int m3_ref_palette_dynamic_secondary100 = 0x7f0601aa;

  public static final int m3_ref_palette_dynamic_secondary20 = 0x7f0601ab;

  public static final int m3_ref_palette_dynamic_secondary30 = 0x7f0601ac;

  public static final int m3_ref_palette_dynamic_secondary40 = 0x7f0601ad;

  public static final int m3_ref_palette_dynamic_secondary50 = 0x7f0601ae;

  public static final int m3_ref_palette_dynamic_secondary60 = 0x7f0601af;

  public static final int m3_ref_palette_dynamic_secondary70 = 0x7f0601b0;

  public static final int m3_ref_palette_dynamic_secondary80 = 0x7f0601b1;

  public static final int m3_ref_palette_dynamic_secondary90 = 0x7f0601b2;

  public static final int m3_ref_palette_dynamic_secondary95 = 0x7f0601b3;

  public static final int m3_ref_palette_dynamic_secondary98 = 0x7f0601b4;

  public static final int m3_ref_palette_dynamic_secondary99 = 0x7f0601b5;

  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f0601b6;

  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f0601b7;

  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f0601b8;

  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f0601b9;

  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f0601ba;

  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f0601bb;

  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f0601bc;

  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f0601bd;

  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f0601be;

  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f0601bf;

  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f0601c0;

  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f0601c1;

  public static final int m3_ref_palette_dynamic_tertiary98 = 0x7f0601c2;

  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f0601c3;

  /**
   * The error tones take 0x1c4 to 0x1d1 with the same 14 suffixes as the dynamic primary block.
   * error0 is 0x1c4 and error99 is 0x1d1; the difference of 0x0d matches 13 steps between first
   * and last.
   */
  public static final int m3_ref_palette_error0 = 0x7f0601c4;

  public static final int m3_ref_palette_error10 = 0x7f0601c5;

  public static final int m3_ref_palette_error100 = 0x7f0601c6;

  public static final int m3_ref_palette_error20 = 0x7f0601c7;

  public static final int m3_ref_palette_error30 = 0x7f0601c8;

  public static final int m3_ref_palette_error40 = 0x7f0601c9;

  public static final int m3_ref_palette_error50 = 0x7f0601ca;

  public static final int m3_ref_palette_error60 = 0x7f0601cb;

  public static final int m3_ref_palette_error70 = 0x7f0601cc;

  public static final int m3_ref_palette_error80 = 0x7f0601cd;

  public static final int m3_ref_palette_error90 = 0x7f0601ce;

  public static final int m3_ref_palette_error95 = 0x7f0601cf;

  public static final int m3_ref_palette_error98 = 0x7f0601d0;

  public static final int m3_ref_palette_error99 = 0x7f0601d1;

  public static final int m3_ref_palette_green0 = 0x7f0601d2;

  public static final int m3_ref_palette_green10 = 0x7f0601d3;

  public static final int m3_ref_palette_green100 = 0x7f0601d4;

  public static final int m3_ref_palette_green20 = 0x7f0601d5;

  public static final int m3_ref_palette_green30 = 0x7f0601d6;

  public static final int m3_ref_palette_green40 = 0x7f0601d7;

  public static final int m3_ref_palette_green50 = 0x7f0601d8;

  public static final int m3_ref_palette_green60 = 0x7f0601d9;

  public static final int m3_ref_palette_green70 = 0x7f0601da;

  public static final int m3_ref_palette_green80 = 0x7f0601db;

  public static final int m3_ref_palette_green90 = 0x7f0601dc;

  public static final int m3_ref_palette_green95 = 0x7f0601dd;

  public static final int m3_ref_palette_green98 = 0x7f0601de;

  public static final int m3_ref_palette_grey0 = 0x7f0601df;

  public static final int m3_ref_palette_grey10 = 0x7f0601e0;

  public static final int m3_ref_palette_grey100 = 0x7f0601e1;

  public static final int m3_ref_palette_grey20 = 0x7f0601e2;

  public static final int m3_ref_palette_grey30 = 0x7f0601e3;

  public static final int m3_ref_palette_grey40 = 0x7f0601e4;

  public static final int m3_ref_palette_grey50 = 0x7f0601e5;

  public static final int m3_ref_palette_grey60 = 0x7f0601e6;

  public static final int m3_ref_palette_grey70 = 0x7f0601e7;

  public static final int m3_ref_palette_grey80 = 0x7f0601e8;

  public static final int m3_ref_palette_grey90 = 0x7f0601e9;

  public static final int m3_ref_palette_grey95 = 0x7f0601ea;

  public static final int m3_ref_palette_grey98 = 0x7f0601eb;

  public static final int m3_ref_palette_grey_variant0 = 0x7f0601ec;

  public static final int m3_ref_palette_grey_variant10 = 0x7f0601ed;

  public static final int m3_ref_palette_grey_variant100 = 0x7f0601ee;

  public static final int m3_ref_palette_grey_variant20 = 0x7f0601ef;

  public static final int m3_ref_palette_grey_variant30 = 0x7f0601f0;

  public static final int m3_ref_palette_grey_variant40 = 0x7f0601f1;

  public static final int m3_ref_palette_grey_variant50 = 0x7f0601f2;

  public static final int m3_ref_palette_grey_variant60 = 0x7f0601f3;

  public static final int m3_ref_palette_grey_variant70 = 0x7f0601f4;

  public static final int m3_ref_palette_grey_variant80 = 0x7f0601f5;

  public static final int m3_ref_palette_grey_variant90 = 0x7f0601f6;

  public static final int m3_ref_palette_grey_variant95 = 0x7f0601f7;

  public static final int m3_ref_palette_grey_variant98 = 0x7f0601f8;

  /**
   * The plain neutral tones fill 0x1f9 to 0x210, which is 24 entries including values such as 4,
   * 6, 12 and 17. neutral_variant then runs from 0x211 to 0x21e, only 14 entries, so unlike the
   * dynamic pair above the two blocks do not line up at a fixed offset.
   */
  public static final int m3_ref_palette_neutral0 = 0x7f0601f9;

  public static final int m3_ref_palette_neutral10 = 0x7f0601fa;

  public static final int m3_ref_palette_neutral100 = 0x7f0601fb;

  public static final int m3_ref_palette_neutral12 = 0x7f0601fc;

  public static final int m3_ref_palette_neutral17 = 0x7f0601fd;

  public static final int m3_ref_palette_neutral20 = 0x7f0601fe;

  public static final int m3_ref_palette_neutral22 = 0x7f0601ff;

  public static final int m3_ref_palette_neutral24 = 0x7f060200;

  public static final int m3_ref_palette_neutral30 = 0x7f060201;

  public static final int m3_ref_palette_neutral4 = 0x7f060202;

  public static final int m3_ref_palette_neutral40 = 0x7f060203;

  public static final int m3_ref_palette_neutral50 = 0x7f060204;

  public static final int m3_ref_palette_neutral6 = 0x7f060205;

  public static final int m3_ref_palette_neutral60 = 0x7f060206;

  public static final int m3_ref_palette_neutral70 = 0x7f060207;

  public static final int m3_ref_palette_neutral80 = 0x7f060208;

  public static final int m3_ref_palette_neutral87 = 0x7f060209;

  public static final int m3_ref_palette_neutral90 = 0x7f06020a;

  public static final int m3_ref_palette_neutral92 = 0x7f06020b;

  public static final int m3_ref_palette_neutral94 = 0x7f06020c;

  public static final int m3_ref_palette_neutral95 = 0x7f06020d;

  public static final int m3_ref_palette_neutral96 = 0x7f06020e;

  public static final int m3_ref_palette_neutral98 = 0x7f06020f;

  public static final int m3_ref_palette_neutral99 = 0x7f060210;

  public static final int m3_ref_palette_neutral_variant0 = 0x7f060211;

  public static final int m3_ref_palette_neutral_variant10 = 0x7f060212;

  public static final int m3_ref_palette_neutral_variant100 = 0x7f060213;

  public static final int m3_ref_palette_neutral_variant20 = 0x7f060214;

  public static final int m3_ref_palette_neutral_variant30 = 0x7f060215;

  public static final int m3_ref_palette_neutral_variant40 = 0x7f060216;

  public static final int m3_ref_palette_neutral_variant50 = 0x7f060217;

  public static final int m3_ref_palette_neutral_variant60 = 0x7f060218;

  public static final int m3_ref_palette_neutral_variant70 = 0x7f060219;

  public static final int m3_ref_palette_neutral_variant80 = 0x7f06021a;

  public static final int m3_ref_palette_neutral_variant90 = 0x7f06021b;

  public static final int m3_ref_palette_neutral_variant95 = 0x7f06021c;

  public static final int m3_ref_palette_neutral_variant98 = 0x7f06021d;

  public static final int m3_ref_palette_neutral_variant99 = 0x7f06021e;

  public static final int m3_ref_palette_orange0 = 0x7f06021f;

  public static final int m3_ref_palette_orange10 = 0x7f060220;

  public static final int m3_ref_palette_orange100 = 0x7f060221;

  public static final int m3_ref_palette_orange20 = 0x7f060222;

  public static final int m3_ref_palette_orange30 = 0x7f060223;

  public static final int m3_ref_palette_orange40 = 0x7f060224;

  public static final int m3_ref_palette_orange50 = 0x7f060225;

  public static final int m3_ref_palette_orange60 = 0x7f060226;

  public static final int m3_ref_palette_orange70 = 0x7f060227;

  public static final int m3_ref_palette_orange80 = 0x7f060228;

  public static final int m3_ref_palette_orange90 = 0x7f060229;

  public static final int m3_ref_palette_orange95 = 0x7f06022a;

  public static final int m3_ref_palette_orange98 = 0x7f06022b;

  public static final int m3_ref_palette_pink0 = 0x7f06022c;

  public static final int m3_ref_palette_pink10 = 0x7f06022d;

  public static final int m3_ref_palette_pink100 = 0x7f06022e;

  public static final int m3_ref_palette_pink20 = 0x7f06022f;

  public static final int m3_ref_palette_pink30 = 0x7f060230;

  public static final int m3_ref_palette_pink40 = 0x7f060231;

  public static final int m3_ref_palette_pink50 = 0x7f060232;

  public static final int m3_ref_palette_pink60 = 0x7f060233;

  public static final int m3_ref_palette_pink70 = 0x7f060234;

  public static final int m3_ref_palette_pink80 = 0x7f060235;

  public static final int m3_ref_palette_pink90 = 0x7f060236;

  public static final int m3_ref_palette_pink95 = 0x7f060237;

  public static final int m3_ref_palette_pink98 = 0x7f060238;

  public static final int m3_ref_palette_primary0 = 0x7f060239;

  public static final int m3_ref_palette_primary10 = 0x7f06023a;

  public static final int m3_ref_palette_primary100 = 0x7f06023b;

  public static final int m3_ref_palette_primary20 = 0x7f06023c;

  public static final int m3_ref_palette_primary30 = 0x7f06023d;

  public static final int m3_ref_palette_primary40 = 0x7f06023e;

  public static final int m3_ref_palette_primary50 = 0x7f06023f;

  public static final int m3_ref_palette_primary60 = 0x7f060240;

  public static final int m3_ref_palette_primary70 = 0x7f060241;

  public static final int m3_ref_palette_primary80 = 0x7f060242;

  public static final int m3_ref_palette_primary90 = 0x7f060243;

  public static final int m3_ref_palette_primary95 = 0x7f060244;

  public static final int m3_ref_palette_primary98 = 0x7f060245;

  public static final int m3_ref_palette_primary99 = 0x7f060246;

  public static final int m3_ref_palette_purple0 = 0x7f060247;

  public static final int m3_ref_palette_purple10 = 0x7f060248;

  public static final int m3_ref_palette_purple100 = 0x7f060249;

  public static final int m3_ref_palette_purple20 = 0x7f06024a;

  public static final int m3_ref_palette_purple30 = 0x7f06024b;

  public static final int m3_ref_palette_purple40 = 0x7f06024c;

  public static final int m3_ref_palette_purple50 = 0x7f06024d;

  public static final int m3_ref_palette_purple60 = 0x7f06024e;

  public static final int m3_ref_palette_purple70 = 0x7f06024f;

  public static final int m3_ref_palette_purple80 = 0x7f060250;

  public static final int m3_ref_palette_purple90 = 0x7f060251;

  public static final int m3_ref_palette_purple95 = 0x7f060252;

  public static final int m3_ref_palette_purple98 = 0x7f060253;

  public static final int m3_ref_palette_red0 = 0x7f060254;

  public static final int m3_ref_palette_red10 = 0x7f060255;

  public static final int m3_ref_palette_red100 = 0x7f060256;

  public static final int m3_ref_palette_red20 = 0x7f060257;

  public static final int m3_ref_palette_red30 = 0x7f060258;

  public static final int m3_ref_palette_red40 = 0x7f060259;

  public static final int m3_ref_palette_red50 = 0x7f06025a;

  public static final int m3_ref_palette_red60 = 0x7f06025b;

  public static final int m3_ref_palette_red70 = 0x7f06025c;

  public static final int m3_ref_palette_red80 = 0x7f06025d;

  public static final int m3_ref_palette_red90 = 0x7f06025e;

  public static final int m3_ref_palette_red95 = 0x7f06025f;

  public static final int m3_ref_palette_red98 = 0x7f060260;

  public static final int m3_ref_palette_secondary0 = 0x7f060261;

  public static final int m3_ref_palette_secondary10 = 0x7f060262;

  public static final int m3_ref_palette_secondary100 = 0x7f060263;

  public static final int m3_ref_palette_secondary20 = 0x7f060264;

  public static final int m3_ref_palette_secondary30 = 0x7f060265;

  public static final int m3_ref_palette_secondary40 = 0x7f060266;

  public static final int m3_ref_palette_secondary50 = 0x7f060267;

  public static final int m3_ref_palette_secondary60 = 0x7f060268;

  public static final int m3_ref_palette_secondary70 = 0x7f060269;

  public static final int m3_ref_palette_secondary80 = 0x7f06026a;

  public static final int m3_ref_palette_secondary90 = 0x7f06026b;

  public static final int m3_ref_palette_secondary95 = 0x7f06026c;

  public static final int m3_ref_palette_secondary98 = 0x7f06026d;

  public static final int m3_ref_palette_secondary99 = 0x7f06026e;

  public static final int m3_ref_palette_tertiary0 = 0x7f06026f;

  public static final int m3_ref_palette_tertiary10 = 0x7f060270;

  public static final int m3_ref_palette_tertiary100 = 0x7f060271;

  public static final int m3_ref_palette_tertiary20 = 0x7f060272;

  public static final int m3_ref_palette_tertiary30 = 0x7f060273;

  public static final int m3_ref_palette_tertiary40 = 0x7f060274;

  public static final int m3_ref_palette_tertiary50 = 0x7f060275;

  public static final int m3_ref_palette_tertiary60 = 0x7f060276;

  public static final int m3_ref_palette_tertiary70 = 0x7f060277;

  public static final int m3_ref_palette_tertiary80 = 0x7f060278;

  public static final int m3_ref_palette_tertiary90 = 0x7f060279;

  public static final int m3_ref_palette_tertiary95 = 0x7f06027a;

  public static final int m3_ref_palette_tertiary98 = 0x7f06027b;

  public static final int m3_ref_palette_tertiary99 = 0x7f06027c;

  /**
   * m3_ref_palette_white at 0x27d falls between tertiary99 (0x27c) and yellow0 (0x27e), because
   * 't' < 'w' < 'y'. It has no tone suffix, so the prefix rule does not come into play.
   */
  public static final int m3_ref_palette_white = 0x7f06027d;

  public static final int m3_ref_palette_yellow0 = 0x7f06027e;

  public static final int m3_ref_palette_yellow10 = 0x7f06027f;

  public static final int m3_ref_palette_yellow100 = 0x7f060280;

  public static final int m3_ref_palette_yellow20 = 0x7f060281;

  public static final int m3_ref_palette_yellow30 = 0x7f060282;

  public static final int m3_ref_palette_yellow40 = 0x7f060283;

  public static final int m3_ref_palette_yellow50 = 0x7f060284;

  public static final int m3_ref_palette_yellow60 = 0x7f060285;

  public static final int m3_ref_palette_yellow70 = 0x7f060286;

  public static final int m3_ref_palette_yellow80 = 0x7f060287;

  public static final int m3_ref_palette_yellow90 = 0x7f060288;

  public static final int m3_ref_palette_yellow95 = 0x7f060289;

  public static final int m3_ref_palette_yellow98 = 0x7f06028a;

  /**
   * After the palette, the m3_ names resume at 0x28b with "selection", "simple" and "slider".
   * "ref_palette" sorts before them because 'r' < 's', and "se" < "si" < "sl" orders the three.
   */
  public static final int m3_selection_control_ripple_color_selector = 0x7f06028b;

  public static final int m3_simple_item_ripple_color = 0x7f06028c;

  /**
   * The slider entries mix current and "_legacy" names. Each _legacy name follows its shorter twin
   * by the prefix rule: active_track_color is 0x28e and active_track_color_legacy is 0x28f, while
   * halo_color_legacy at 0x290 has no plain twin here.
   */
  public static final int m3_slider_active_tick_marks_color = 0x7f06028d;

  public static final int m3_slider_active_track_color = 0x7f06028e;

  public static final int m3_slider_active_track_color_legacy = 0x7f06028f;

  public static final int m3_slider_halo_color_legacy = 0x7f060290;

  public static final int m3_slider_inactive_tick_marks_color = 0x7f060291;

  public static final int m3_slider_inactive_track_color = 0x7f060292;

  public static final int m3_slider_inactive_track_color_legacy = 0x7f060293;

  public static final int m3_slider_thumb_color = 0x7f060294;

  public static final int m3_slider_thumb_color_legacy = 0x7f060295;

  public static final int m3_standard_toolbar_button_text_color_selector = 0x7f060296;

  public static final int m3_standard_toolbar_icon_button_container_color_selector = 0x7f060297;

  public static final int m3_standard_toolbar_icon_button_icon_color_selector = 0x7f060298;

  public static final int m3_standard_toolbar_icon_button_ripple_color_selector = 0x7f060299;

  public static final int m3_switch_thumb_tint = 0x7f06029a;

  public static final int m3_switch_track_tint = 0x7f06029b;

  /**
   * The "sys_color_dark_" names fill 0x29c to 0x2bd, which is 34 entries. The dynamic dark,
   * dynamic light and plain light blocks carry the same 34 suffixes in the same order, so one
   * suffix has the same offset in all four. primary is 0x13 in each: 0x2af, 0x2d1, 0x2f3 and
   * 0x321.
   */
  public static final int m3_sys_color_dark_background = 0x7f06029c;

  public static final int m3_sys_color_dark_error = 0x7f06029d;

  public static final int m3_sys_color_dark_error_container = 0x7f06029e;

  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f06029f;

  public static final int m3_sys_color_dark_inverse_primary = 0x7f0602a0;

  public static final int m3_sys_color_dark_inverse_surface = 0x7f0602a1;

  public static final int m3_sys_color_dark_on_background = 0x7f0602a2;

  public static final int m3_sys_color_dark_on_error = 0x7f0602a3;

  public static final int m3_sys_color_dark_on_error_container = 0x7f0602a4;

  public static final int m3_sys_color_dark_on_primary = 0x7f0602a5;

  public static final int m3_sys_color_dark_on_primary_container = 0x7f0602a6;

  public static final int m3_sys_color_dark_on_secondary = 0x7f0602a7;

  public static final int m3_sys_color_dark_on_secondary_container = 0x7f0602a8;

  public static final int m3_sys_color_dark_on_surface = 0x7f0602a9;

  public static final int m3_sys_color_dark_on_surface_variant = 0x7f0602aa;

  public static final int m3_sys_color_dark_on_tertiary = 0x7f0602ab;

  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f0602ac;

  public static final int m3_sys_color_dark_outline = 0x7f0602ad;

  public static final int m3_sys_color_dark_outline_variant = 0x7f0602ae;

  public static final int m3_sys_color_dark_primary = 0x7f0602af;

  public static final int m3_sys_color_dark_primary_container = 0x7f0602b0;

  public static final int m3_sys_color_dark_secondary = 0x7f0602b1;

  public static final int m3_sys_color_dark_secondary_container = 0x7f0602b2;

  public static final int m3_sys_color_dark_surface = 0x7f0602b3;

  public static final int m3_sys_color_dark_surface_bright = 0x7f0602b4;

  public static final int m3_sys_color_dark_surface_container = 0x7f0602b5;

  public static final int m3_sys_color_dark_surface_container_high = 0x7f0602b6;

  public static final int m3_sys_color_dark_surface_container_highest = 0x7f0602b7;

  public static final int m3_sys_color_dark_surface_container_low = 0x7f0602b8;

  public static final int m3_sys_color_dark_surface_container_lowest = 0x7f0602b9;

  public static final int m3_sys_color_dark_surface_dim = 0x7f0602ba;

  public static final int m3_sys_color_dark_surface_variant = 0x7f0602bb;

  public static final int m3_sys_color_dark_tertiary = 0x7f0602bc;

  public static final int m3_sys_color_dark_tertiary_container = 0x7f0602bd;

  /**
   * The dynamic dark block starts at 0x2be, right after dark_tertiary_container at 0x2bd. "dark"
   * precedes "dynamic" because 'a' < 'y' in the second letter, and the block ends at 0x2df, 34
   * entries later.
   */
  public static final int m3_sys_color_dynamic_dark_background = 0x7f0602be;

  public static final int m3_sys_color_dynamic_dark_error = 0x7f0602bf;

  public static final int m3_sys_color_dynamic_dark_error_container = 0x7f0602c0;

  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0602c1;

  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0602c2;

  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0602c3;

  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f0602c4;

  public static final int m3_sys_color_dynamic_dark_on_error = 0x7f0602c5;

  public static final int m3_sys_color_dynamic_dark_on_error_container = 0x7f0602c6;

  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f0602c7;

  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0602c8;

  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f0602c9;

  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0602ca;

  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f0602cb;

  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0602cc;

  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0602cd;

  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0602ce;

  public static final int m3_sys_color_dynamic_dark_outline = 0x7f0602cf;

  public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f0602d0;

  public static final int m3_sys_color_dynamic_dark_primary = 0x7f0602d1;

  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f0602d2;

  public static final int m3_sys_color_dynamic_dark_secondary = 0x7f0602d3;

  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f0602d4;

  public static final int m3_sys_color_dynamic_dark_surface = 0x7f0602d5;

  public static final int m3_sys_color_dynamic_dark_surface_bright = 0x7f0602d6;

  public static final int m3_sys_color_dynamic_dark_surface_container = 0x7f0602d7;

  public static final int m3_sys_color_dynamic_dark_surface_container_high = 0x7f0602d8;

  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f0602d9;

  public static final int m3_sys_color_dynamic_dark_surface_container_low = 0x7f0602da;

  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f0602db;

  public static final int m3_sys_color_dynamic_dark_surface_dim = 0x7f0602dc;

  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f0602dd;

  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f0602de;

  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0602df;

  public static final int m3_sys_color_dynamic_light_background = 0x7f0602e0;

  public static final int m3_sys_color_dynamic_light_error = 0x7f0602e1;

  public static final int m3_sys_color_dynamic_light_error_container = 0x7f0602e2;

  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0602e3;

  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f0602e4;

  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f0602e5;

  public static final int m3_sys_color_dynamic_light_on_background = 0x7f0602e6;

  public static final int m3_sys_color_dynamic_light_on_error = 0x7f0602e7;

  public static final int m3_sys_color_dynamic_light_on_error_container = 0x7f0602e8;

  public static final int m3_sys_color_dynamic_light_on_primary = 0x7f0602e9;

  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f0602ea;

  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f0602eb;

  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0602ec;

  public static final int m3_sys_color_dynamic_light_on_surface = 0x7f0602ed;

  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0602ee;

  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f0602ef;

  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0602f0;

  public static final int m3_sys_color_dynamic_light_outline = 0x7f0602f1;

  public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f0602f2;

  public static final int m3_sys_color_dynamic_light_primary = 0x7f0602f3;

  public static final int m3_sys_color_dynamic_light_primary_container = 0x7f0602f4;

  public static final int m3_sys_color_dynamic_light_secondary = 0x7f0602f5;

  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f0602f6;

  public static final int m3_sys_color_dynamic_light_surface = 0x7f0602f7;

  public static final int m3_sys_color_dynamic_light_surface_bright = 0x7f0602f8;

  public static final int m3_sys_color_dynamic_light_surface_container = 0x7f0602f9;

  public static final int m3_sys_color_dynamic_light_surface_container_high = 0x7f0602fa;

  public static final int m3_sys_color_dynamic_light_surface_container_highest = 0x7f0602fb;

  public static final int m3_sys_color_dynamic_light_surface_container_low = 0x7f0602fc;

  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f0602fd;

  public static final int m3_sys_color_dynamic_light_surface_dim = 0x7f0602fe;

  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f0602ff;

  public static final int m3_sys_color_dynamic_light_tertiary = 0x7f060300;

  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f060301;

  /**
   * The twelve "dynamic_..._fixed" names at 0x302 to 0x30d come after the dynamic_light block
   * because "on_" and the other fixed-color stems sort after "light_": 'l' < 'o' < 'p' < 's' <
   * 't'. The six "on_" names lead, since 'o' is the lowest of those first letters.
   */
  public static final int m3_sys_color_dynamic_on_primary_fixed = 0x7f060302;

  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f060303;

  public static final int m3_sys_color_dynamic_on_secondary_fixed = 0x7f060304;

  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f060305;

  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f060306;

  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f060307;

  public static final int m3_sys_color_dynamic_primary_fixed = 0x7f060308;

  public static final int m3_sys_color_dynamic_primary_fixed_dim = 0x7f060309;

  public static final int m3_sys_color_dynamic_secondary_fixed = 0x7f06030a;

  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f06030b;

  public static final int m3_sys_color_dynamic_tertiary_fixed = 0x7f06030c;

  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f06030d;

  /**
   * The plain light block starts at 0x30e with background and ends at 0x32f with
   * tertiary_container. Its offsets match the dark block at 0x29c: surface is 0x2b3 - 0x29c = 0x17
   * there and 0x325 - 0x30e = 0x17 here.
   */
  public static final int m3_sys_color_light_background = 0x7f06030e;

  public static final int m3_sys_color_light_error = 0x7f06030f;

  public static final int m3_sys_color_light_error_container = 0x7f060310;

  public static final int m3_sys_color_light_inverse_on_surface = 0x7f060311;

  public static final int m3_sys_color_light_inverse_primary = 0x7f060312;

  public static final int m3_sys_color_light_inverse_surface = 0x7f060313;

  public static final int m3_sys_color_light_on_background = 0x7f060314;

  public static final int m3_sys_color_light_on_error = 0x7f060315;

  public static final int m3_sys_color_light_on_error_container = 0x7f060316;

  public static final int m3_sys_color_light_on_primary = 0x7f060317;

  public static final int m3_sys_color_light_on_primary_container = 0x7f060318;

  public static final int m3_sys_color_light_on_secondary = 0x7f060319;

  public static final int m3_sys_color_light_on_secondary_container = 0x7f06031a;

  public static final int m3_sys_color_light_on_surface = 0x7f06031b;

  public static final int m3_sys_color_light_on_surface_variant = 0x7f06031c;

  public static final int m3_sys_color_light_on_tertiary = 0x7f06031d;

  public static final int m3_sys_color_light_on_tertiary_container = 0x7f06031e;

  public static final int m3_sys_color_light_outline = 0x7f06031f;

  public static final int m3_sys_color_light_outline_variant = 0x7f060320;

  public static final int m3_sys_color_light_primary = 0x7f060321;

  public static final int m3_sys_color_light_primary_container = 0x7f060322;

  public static final int m3_sys_color_light_secondary = 0x7f060323;

  public static final int m3_sys_color_light_secondary_container = 0x7f060324;

  public static final int m3_sys_color_light_surface = 0x7f060325;

  public static final int m3_sys_color_light_surface_bright = 0x7f060326;

  public static final int m3_sys_color_light_surface_container = 0x7f060327;

  public static final int m3_sys_color_light_surface_container_high = 0x7f060328;

  public static final int m3_sys_color_light_surface_container_highest = 0x7f060329;

  public static final int m3_sys_color_light_surface_container_low = 0x7f06032a;

  public static final int m3_sys_color_light_surface_container_lowest = 0x7f06032b;

  public static final int m3_sys_color_light_surface_dim = 0x7f06032c;

  public static final int m3_sys_color_light_surface_variant = 0x7f06032d;

  public static final int m3_sys_color_light_tertiary = 0x7f06032e;

  public static final int m3_sys_color_light_tertiary_container = 0x7f06032f;

  /**
   * The twelve plain "_fixed" names at 0x330 to 0x33b mirror the dynamic ones at 0x302 to 0x30d,
   * in the same suffix order and 0x2e entries later. For example, dynamic primary_fixed is 0x308
   * and plain primary_fixed is 0x336.
   */
  public static final int m3_sys_color_on_primary_fixed = 0x7f060330;

  public static final int m3_sys_color_on_primary_fixed_variant = 0x7f060331;

  public static final int m3_sys_color_on_secondary_fixed = 0x7f060332;

  public static final int m3_sys_color_on_secondary_fixed_variant = 0x7f060333;

  public static final int m3_sys_color_on_tertiary_fixed = 0x7f060334;

  public static final int m3_sys_color_on_tertiary_fixed_variant = 0x7f060335;

  public static final int m3_sys_color_primary_fixed = 0x7f060336;

  public static final int m3_sys_color_primary_fixed_dim = 0x7f060337;

  public static final int m3_sys_color_secondary_fixed = 0x7f060338;

  public static final int m3_sys_color_secondary_fixed_dim = 0x7f060339;

  public static final int m3_sys_color_tertiary_fixed = 0x7f06033a;

  public static final int m3_sys_color_tertiary_fixed_dim = 0x7f06033b;

  /**
   * The six tabs entries at 0x33c to 0x341 pair each base name with a "_secondary" twin directly
   * after it, because of the prefix rule. icon_color is 0x33c and icon_color_secondary is 0x33d.
   */
  public static final int m3_tabs_icon_color = 0x7f06033c;

  public static final int m3_tabs_icon_color_secondary = 0x7f06033d;

  public static final int m3_tabs_ripple_color = 0x7f06033e;

  public static final int m3_tabs_ripple_color_secondary = 0x7f06033f;

  public static final int m3_tabs_text_color = 0x7f060340;

  public static final int m3_tabs_text_color_secondary = 0x7f060341;

  public static final int m3_text_button_background_color_selector = 0x7f060342;

  public static final int m3_text_button_foreground_color_selector = 0x7f060343;

  public static final int m3_text_button_ripple_color_selector = 0x7f060344;

  public static final int m3_textfield_filled_background_color = 0x7f060345;

  public static final int m3_textfield_indicator_text_color = 0x7f060346;

  public static final int m3_textfield_input_text_color = 0x7f060347;

  public static final int m3_textfield_label_color = 0x7f060348;

  public static final int m3_textfield_stroke_color = 0x7f060349;

  /**
   * The ten timepicker entries take 0x34a to 0x353, grouped by the word after "timepicker_":
   * button, clock, display, secondary and time, in letter order. Within "button", background
   * precedes ripple and ripple precedes text.
   */
  public static final int m3_timepicker_button_background_color = 0x7f06034a;

  public static final int m3_timepicker_button_ripple_color = 0x7f06034b;

  public static final int m3_timepicker_button_text_color = 0x7f06034c;

  public static final int m3_timepicker_clock_text_color = 0x7f06034d;

  public static final int m3_timepicker_display_background_color = 0x7f06034e;

  public static final int m3_timepicker_display_ripple_color = 0x7f06034f;

  public static final int m3_timepicker_display_text_color = 0x7f060350;

  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060351;

  public static final int m3_timepicker_secondary_text_button_text_color = 0x7f060352;

  public static final int m3_timepicker_time_input_stroke_color = 0x7f060353;

  public static final int m3_tonal_button_ripple_color_selector = 0x7f060354;

  public static final int m3_vibrant_toolbar_button_text_color_selector = 0x7f060355;

  public static final int m3_vibrant_toolbar_icon_button_container_color_selector = 0x7f060356;

  public static final int m3_vibrant_toolbar_icon_button_icon_color_selector = 0x7f060357;

  public static final int m3_vibrant_toolbar_icon_button_ripple_color_selector = 0x7f060358;

  /**
   * The "m3expressive_" names at 0x359 to 0x360 come after every "m3_" name, because the third
   * character compares as '_' (0x5F) < 'e' (0x65). Two prefixes that look related still land in
   * separate ranges.
   */
  public static final int m3expressive_bottom_nav_item_icon_tint = 0x7f060359;

  public static final int m3expressive_bottom_nav_item_label_tint = 0x7f06035a;

  public static final int m3expressive_bottom_nav_item_ripple_tint = 0x7f06035b;

  public static final int m3expressive_button_outline_color_selector = 0x7f06035c;

  public static final int m3expressive_button_outlined_background_color_selector = 0x7f06035d;

  public static final int m3expressive_nav_rail_item_icon_tint = 0x7f06035e;

  public static final int m3expressive_nav_rail_item_label_tint = 0x7f06035f;

  public static final int m3expressive_nav_rail_item_ripple_tint = 0x7f060360;

  /**
   * mask at 0x361 precedes the "material_" names, because after "ma" the letters compare as 's'
   * (0x73) < 't' (0x74). It splits the m3expressive block from the material block in ID space.
   */
  public static final int mask = 0x7f060361;

  public static final int material_blue_grey_800 = 0x7f060362;

  public static final int material_blue_grey_900 = 0x7f060363;

  public static final int material_blue_grey_950 = 0x7f060364;

  public static final int material_cursor_color = 0x7f060365;

  public static final int material_deep_teal_200 = 0x7f060366;

  public static final int material_deep_teal_500 = 0x7f060367;

  public static final int material_divider_color = 0x7f060368;

  /**
   * The eight material_dynamic_color names take 0x369 to 0x370, with dark before light and error
   * before error_container before on_error before on_error_container, by character code and the
   * prefix rule.
   */
  public static final int material_dynamic_color_dark_error = 0x7f060369;

  public static final int material_dynamic_color_dark_error_container = 0x7f06036a;

  public static final int material_dynamic_color_dark_on_error = 0x7f06036b;

  public static final int material_dynamic_color_dark_on_error_container = 0x7f06036c;

  public static final int material_dynamic_color_light_error = 0x7f06036d;

  public static final int material_dynamic_color_light_error_container = 0x7f06036e;

  public static final int material_dynamic_color_light_on_error = 0x7f06036f;

  public static final int material_dynamic_color_light_on_error_container = 0x7f060370;

  /**
   * material_dynamic_neutral has only 13 tones, 0x371 to 0x37d, and lacks the 98 tone that some
   * palettes above include. Its suffixes run 0, 10, 100, 20, 30, 40, 50, 60, 70, 80, 90, 95 and
   * 99, so 99 directly follows 95.
   */
  public static final int material_dynamic_neutral0 = 0x7f060371;

  public static final int material_dynamic_neutral10 = 0x7f060372;

  public static final int material_dynamic_neutral100 = 0x7f060373;

  public static final int material_dynamic_neutral20 = 0x7f060374;

  public static final int material_dynamic_neutral30 = 0x7f060375;

  public static final int material_dynamic_neutral40 = 0x7f060376;

  public static final int material_dynamic_neutral50 = 0x7f060377;

  public static final int material_dynamic_neutral60 = 0x7f060378;

  public static final int material_dynamic_neutral70 = 0x7f060379;

  public static final int material_dynamic_neutral80 = 0x7f06037a;

  public static final int material_dynamic_neutral90 = 0x7f06037b;

  public static final int material_dynamic_neutral95 = 0x7f06037c;

  public static final int material_dynamic_neutral99 = 0x7f06037d;

  public static final int material_dynamic_neutral_variant0 = 0x7f06037e;

  public static final int material_dynamic_neutral_variant10 = 0x7f06037f;

  public static final int material_dynamic_neutral_variant100 = 0x7f060380;

  public static final int material_dynamic_neutral_variant20 = 0x7f060381;

  public static final int material_dynamic_neutral_variant30 = 0x7f060382;

  public static final int material_dynamic_neutral_variant40 = 0x7f060383;

  public static final int material_dynamic_neutral_variant50 = 0x7f060384;

  public static final int material_dynamic_neutral_variant60 = 0x7f060385;

  public static final int material_dynamic_neutral_variant70 = 0x7f060386;

  public static final int material_dynamic_neutral_variant80 = 0x7f060387;

  public static final int material_dynamic_neutral_variant90 = 0x7f060388;

  public static final int material_dynamic_neutral_variant95 = 0x7f060389;

  public static final int material_dynamic_neutral_variant99 = 0x7f06038a;

  public static final int material_dynamic_primary0 = 0x7f06038b;

  public static final int material_dynamic_primary10 = 0x7f06038c;

  public static final int material_dynamic_primary100 = 0x7f06038d;

  public static final int material_dynamic_primary20 = 0x7f06038e;

  public static final int material_dynamic_primary30 = 0x7f06038f;

  public static final int material_dynamic_primary40 = 0x7f060390;

  public static final int material_dynamic_primary50 = 0x7f060391;

  public static final int material_dynamic_primary60 = 0x7f060392;

  public static final int material_dynamic_primary70 = 0x7f060393;

  public static final int material_dynamic_primary80 = 0x7f060394;

  public static final int material_dynamic_primary90 = 0x7f060395;

  public static final int material_dynamic_primary95 = 0x7f060396;

  public static final int material_dynamic_primary99 = 0x7f060397;

  public static final int material_dynamic_secondary0 = 0x7f060398;

  public static final int material_dynamic_secondary10 = 0x7f060399;

  public static final int material_dynamic_secondary100 = 0x7f06039a;

  public static final int material_dynamic_secondary20 = 0x7f06039b;

  public static final int material_dynamic_secondary30 = 0x7f06039c;

  public static final int material_dynamic_secondary40 = 0x7f06039d;

  public static final int material_dynamic_secondary50 = 0x7f06039e;

  public static final int material_dynamic_secondary60 = 0x7f06039f;

  public static final int material_dynamic_secondary70 = 0x7f0603a0;

  public static final int material_dynamic_secondary80 = 0x7f0603a1;

  public static final int material_dynamic_secondary90 = 0x7f0603a2;

  public static final int material_dynamic_secondary95 = 0x7f0603a3;

  public static final int material_dynamic_secondary99 = 0x7f0603a4;

  public static final int material_dynamic_tertiary0 = 0x7f0603a5;

  public static final int material_dynamic_tertiary10 = 0x7f0603a6;

  public static final int material_dynamic_tertiary100 = 0x7f0603a7;

  public static final int material_dynamic_tertiary20 = 0x7f0603a8;

  public static final int material_dynamic_tertiary30 = 0x7f0603a9;

  public static final int material_dynamic_tertiary40 = 0x7f0603aa;

  public static final int material_dynamic_tertiary50 = 0x7f0603ab;

  public static final int material_dynamic_tertiary60 = 0x7f0603ac;

  public static final int material_dynamic_tertiary70 = 0x7f0603ad;

  public static final int material_dynamic_tertiary80 = 0x7f0603ae;

  public static final int material_dynamic_tertiary90 = 0x7f0603af;

  public static final int material_dynamic_tertiary95 = 0x7f0603b0;

  public static final int material_dynamic_tertiary99 = 0x7f0603b1;

  /**
   * The seven material_grey entries order their numeric suffixes as text: 100 (0x3b2), 300
   * (0x3b3), 50 (0x3b4), 600 (0x3b5), 800 (0x3b6), 850 (0x3b7) and 900 (0x3b8). The "50" entry
   * thus falls after "300", because '3' < '5'.
   */
  public static final int material_grey_100 = 0x7f0603b2;

  public static final int material_grey_300 = 0x7f0603b3;

  public static final int material_grey_50 = 0x7f0603b4;

  public static final int material_grey_600 = 0x7f0603b5;

  public static final int material_grey_800 = 0x7f0603b6;

  public static final int material_grey_850 = 0x7f0603b7;

  public static final int material_grey_900 = 0x7f0603b8;

  public static final int material_harmonized_color_error = 0x7f0603b9;

  public static final int material_harmonized_color_error_container = 0x7f0603ba;

  public static final int material_harmonized_color_on_error = 0x7f0603bb;

  public static final int material_harmonized_color_on_error_container = 0x7f0603bc;

  public static final int material_on_background_disabled = 0x7f0603bd;

  public static final int material_on_background_emphasis_high_type = 0x7f0603be;

  public static final int material_on_background_emphasis_medium = 0x7f0603bf;

  public static final int material_on_primary_disabled = 0x7f0603c0;

  public static final int material_on_primary_emphasis_high_type = 0x7f0603c1;

  public static final int material_on_primary_emphasis_medium = 0x7f0603c2;

  public static final int material_on_surface_disabled = 0x7f0603c3;

  public static final int material_on_surface_emphasis_high_type = 0x7f0603c4;

  public static final int material_on_surface_emphasis_medium = 0x7f0603c5;

  public static final int material_on_surface_stroke = 0x7f0603c6;

  /**
   * The double underscore in this name makes it sort before every "material_personalized_color_"
   * name. After "material_personalized_", the next characters compare as '_' (0x5F) < 'c' (0x63),
   * so this entry gets 0x3c7 and the color entries start at 0x3c9.
   */
  public static final int material_personalized__highlighted_text = 0x7f0603c7;

  public static final int material_personalized__highlighted_text_inverse = 0x7f0603c8;

  public static final int material_personalized_color_background = 0x7f0603c9;

  public static final int material_personalized_color_control_activated = 0x7f0603ca;

  public static final int material_personalized_color_control_highlight = 0x7f0603cb;

  public static final int material_personalized_color_control_normal = 0x7f0603cc;

  public static final int material_personalized_color_error = 0x7f0603cd;

  public static final int material_personalized_color_error_container = 0x7f0603ce;

  public static final int material_personalized_color_on_background = 0x7f0603cf;

  public static final int material_personalized_color_on_error = 0x7f0603d0;

  public static final int material_personalized_color_on_error_container = 0x7f0603d1;

  public static final int material_personalized_color_on_primary = 0x7f0603d2;

  public static final int material_personalized_color_on_primary_container = 0x7f0603d3;

  public static final int material_personalized_color_on_secondary = 0x7f0603d4;

  public static final int material_personalized_color_on_secondary_container = 0x7f0603d5;

  public static final int material_personalized_color_on_surface = 0x7f0603d6;

  public static final int material_personalized_color_on_surface_inverse = 0x7f0603d7;

  public static final int material_personalized_color_on_surface_variant = 0x7f0603d8;

  public static final int material_personalized_color_on_tertiary = 0x7f0603d9;

  public static final int material_personalized_color_on_tertiary_container = 0x7f0603da;

  public static final int material_personalized_color_outline = 0x7f0603db;

  public static final int material_personalized_color_outline_variant = 0x7f0603dc;

  public static final int material_personalized_color_primary = 0x7f0603dd;

  public static final int material_personalized_color_primary_container = 0x7f0603de;

  public static final int material_personalized_color_primary_inverse = 0x7f0603df;

  public static final int material_personalized_color_primary_text = 0x7f0603e0;

  public static final int material_personalized_color_primary_text_inverse = 0x7f0603e1;

  public static final int material_personalized_color_secondary = 0x7f0603e2;

  public static final int material_personalized_color_secondary_container = 0x7f0603e3;

  public static final int material_personalized_color_secondary_text = 0x7f0603e4;

  public static final int material_personalized_color_secondary_text_inverse = 0x7f0603e5;

  public static final int material_personalized_color_surface = 0x7f0603e6;

  public static final int material_personalized_color_surface_bright = 0x7f0603e7;

  public static final int material_personalized_color_surface_container = 0x7f0603e8;

  public static final int material_personalized_color_surface_container_high = 0x7f0603e9;

  public static final int material_personalized_color_surface_container_highest = 0x7f0603ea;

  public static final int material_personalized_color_surface_container_low = 0x7f0603eb;

  public static final int material_personalized_color_surface_container_lowest = 0x7f0603ec;

  public static final int material_personalized_color_surface_dim = 0x7f0603ed;

  public static final int material_personalized_color_surface_inverse = 0x7f0603ee;

  public static final int material_personalized_color_surface_variant = 0x7f0603ef;

  public static final int material_personalized_color_tertiary = 0x7f0603f0;

  public static final int material_personalized_color_tertiary_container = 0x7f0603f1;

  public static final int material_personalized_color_text_hint_foreground_inverse = 0x7f0603f2;

  public static final int material_personalized_color_text_primary_inverse = 0x7f0603f3;

  public static final int material_personalized_color_text_primary_inverse_disable_only = 0x7f0603f4;

  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f0603f5;

  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f0603f6;

  public static final int material_personalized_hint_foreground = 0x7f0603f7;

  public static final int material_personalized_hint_foreground_inverse = 0x7f0603f8;

  public static final int material_personalized_primary_inverse_text_disable_only = 0x7f0603f9;

  public static final int material_personalized_primary_text_disable_only = 0x7f0603fa;

  /**
   * The material_slider names at 0x3fb to 0x400 follow the personalized names because 'p' < 's'.
   * active_tick_marks_color precedes active_track_color, since after "active_t" the letters
   * compare as 'i' < 'r'.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f0603fb;

  public static final int material_slider_active_track_color = 0x7f0603fc;

  public static final int material_slider_halo_color = 0x7f0603fd;

  public static final int material_slider_inactive_tick_marks_color = 0x7f0603fe;

  public static final int material_slider_inactive_track_color = 0x7f0603ff;

  public static final int material_slider_thumb_color = 0x7f060400;

  public static final int material_timepicker_button_background = 0x7f060401;

  public static final int material_timepicker_button_stroke = 0x7f060402;

  public static final int material_timepicker_clock_text_color = 0x7f060403;

  public static final int material_timepicker_clockface = 0x7f060404;

  public static final int material_timepicker_modebutton_tint = 0x7f060405;

  /**
   * A 60-entry block with one shared prefix starts here at 0x406, which is 1030 decimal as an
   * entry index, and runs to 0x441. Its order is decided entirely by the text after the prefix.
   */
  public static final int mbridge_black = 0x7f060406;

  public static final int mbridge_black_66 = 0x7f060407;

  public static final int mbridge_black_alpha_50 = 0x7f060408;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060409;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f06040a;

  /**
   * The digits in the next few names are ordered as text and not as numbers. "color_999999"
   * (0x40b) precedes "color_cc000000" (0x40c) because '9' (0x39) < 'c' (0x63).
   */
  public static final int mbridge_color_999999 = 0x7f06040b;

  public static final int mbridge_color_cc000000 = 0x7f06040c;

  /**
   * This name differs from the one before only by one more trailing character, so by the prefix
   * rule it takes the next entry, 0x40d, directly after 0x40c.
   */
  public static final int mbridge_color_cc0000001 = 0x7f06040d;

  public static final int mbridge_common_white = 0x7f06040e;

  public static final int mbridge_cpb_blue = 0x7f06040f;

  public static final int mbridge_cpb_blue_dark = 0x7f060410;

  public static final int mbridge_cpb_green = 0x7f060411;

  public static final int mbridge_cpb_green_dark = 0x7f060412;

  public static final int mbridge_cpb_grey = 0x7f060413;

  public static final int mbridge_cpb_red = 0x7f060414;

  public static final int mbridge_cpb_red_dark = 0x7f060415;

  public static final int mbridge_cpb_white = 0x7f060416;

  public static final int mbridge_dd_grey = 0x7f060417;

  public static final int mbridge_ee_grey = 0x7f060418;

  public static final int mbridge_interstitial_black = 0x7f060419;

  public static final int mbridge_interstitial_white = 0x7f06041a;

  public static final int mbridge_more_offer_list_bg = 0x7f06041b;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f06041c;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f06041d;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f06041e;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06041f;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f060420;

  public static final int mbridge_nativex_sound_bg = 0x7f060421;

  public static final int mbridge_purple_200 = 0x7f060422;

  public static final int mbridge_purple_500 = 0x7f060423;

  public static final int mbridge_purple_700 = 0x7f060424;

  public static final int mbridge_reward_black = 0x7f060425;

  public static final int mbridge_reward_cta_bg = 0x7f060426;

  public static final int mbridge_reward_desc_textcolor = 0x7f060427;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f060428;

  public static final int mbridge_reward_endcard_land_bg = 0x7f060429;

  public static final int mbridge_reward_endcard_line_bg = 0x7f06042a;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f06042b;

  public static final int mbridge_reward_kiloo_background = 0x7f06042c;

  public static final int mbridge_reward_layer_text_bg = 0x7f06042d;

  public static final int mbridge_reward_minicard_bg = 0x7f06042e;

  /**
   * The three six_black_transparent entries at 0x42f, 0x430 and 0x431 follow the pattern base,
   * then base1, then base2. The final character decides the order, and the step from 0x42f to
   * 0x430 carries across a hex digit.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f06042f;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f060430;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f060431;

  public static final int mbridge_reward_title_textcolor = 0x7f060432;

  public static final int mbridge_reward_white = 0x7f060433;

  public static final int mbridge_splash_count_time_skip_text_color = 0x7f060434;

  public static final int mbridge_teal_200 = 0x7f060435;

  public static final int mbridge_teal_700 = 0x7f060436;

  public static final int mbridge_video_common_alertview_bg = 0x7f060437;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f060438;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f060439;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f06043a;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f06043b;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f06043c;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f06043d;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f06043e;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f06043f;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060440;

  public static final int mbridge_white = 0x7f060441;

  /**
   * A four-entry block with a shared prefix takes 0x442 to 0x445, ordered black,
   * default_banner_bg, transparent, white. It sits after the previous block because, after 'm',
   * 'o' sorts above 'b'.
   */
  public static final int mobilefuse_black = 0x7f060442;

  public static final int mobilefuse_default_banner_bg = 0x7f060443;

  public static final int mobilefuse_transparent = 0x7f060444;

  public static final int mobilefuse_white = 0x7f060445;

  /**
   * The "mtrl_" names run from 0x446 to 0x47c, which is 55 entries counted inclusively. "mt" comes
   * after "mo" because 'o' < 't'. The block opens with the btn entries, bg_color_selector first,
   * since 'b' < 'r' < 's' < 't' after "btn_".
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060446;

  public static final int mtrl_btn_ripple_color = 0x7f060447;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060448;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060449;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f06044a;

  public static final int mtrl_btn_text_color_disabled = 0x7f06044b;

  public static final int mtrl_btn_text_color_selector = 0x7f06044c;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06044d;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06044e;

  public static final int mtrl_calendar_selected_range = 0x7f06044f;

  public static final int mtrl_card_view_foreground = 0x7f060450;

  public static final int mtrl_card_view_ripple = 0x7f060451;

  public static final int mtrl_chip_background_color = 0x7f060452;

  public static final int mtrl_chip_close_icon_tint = 0x7f060453;

  public static final int mtrl_chip_surface_color = 0x7f060454;

  public static final int mtrl_chip_text_color = 0x7f060455;

  public static final int mtrl_choice_chip_background_color = 0x7f060456;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060457;

  public static final int mtrl_choice_chip_text_color = 0x7f060458;

  public static final int mtrl_error = 0x7f060459;

  public static final int mtrl_fab_bg_color_selector = 0x7f06045a;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f06045b;

  public static final int mtrl_fab_ripple_color = 0x7f06045c;

  public static final int mtrl_filled_background_color = 0x7f06045d;

  public static final int mtrl_filled_icon_tint = 0x7f06045e;

  public static final int mtrl_filled_stroke_color = 0x7f06045f;

  public static final int mtrl_indicator_text_color = 0x7f060460;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060461;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060462;

  public static final int mtrl_navigation_bar_item_tint = 0x7f060463;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f060464;

  public static final int mtrl_navigation_item_background_color = 0x7f060465;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060466;

  public static final int mtrl_navigation_item_text_color = 0x7f060467;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060468;

  public static final int mtrl_on_surface_ripple_color = 0x7f060469;

  public static final int mtrl_outlined_icon_tint = 0x7f06046a;

  public static final int mtrl_outlined_stroke_color = 0x7f06046b;

  public static final int mtrl_popupmenu_overlay_color = 0x7f06046c;

  public static final int mtrl_scrim_color = 0x7f06046d;

  public static final int mtrl_switch_thumb_icon_tint = 0x7f06046e;

  public static final int mtrl_switch_thumb_tint = 0x7f06046f;

  public static final int mtrl_switch_track_decoration_tint = 0x7f060470;

  public static final int mtrl_switch_track_tint = 0x7f060471;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060472;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060473;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060474;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060475;

  public static final int mtrl_tabs_ripple_color = 0x7f060476;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060477;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060478;

  public static final int mtrl_textinput_disabled_color = 0x7f060479;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06047a;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06047b;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06047c;

  /**
   * The five "nac_color_" names take 0x47d to 0x481. button (0x47f) precedes button_touch (0x480)
   * by the prefix rule, and white ends the group at 0x481.
   */
  public static final int nac_color_bg = 0x7f06047d;

  public static final int nac_color_black = 0x7f06047e;

  public static final int nac_color_button = 0x7f06047f;

  public static final int nac_color_button_touch = 0x7f060480;

  public static final int nac_color_white = 0x7f060481;

  /**
   * Three "notification_" entries at 0x482 to 0x484 are followed by orange at 0x485 and orange_38
   * at 0x486. "no" < "or" because 'n' < 'r', and orange precedes orange_38 by the prefix rule.
   */
  public static final int notification_action_color_filter = 0x7f060482;

  public static final int notification_icon_bg_color = 0x7f060483;

  public static final int notification_material_background_media_default_color = 0x7f060484;

  public static final int orange = 0x7f060485;

  public static final int orange_38 = 0x7f060486;

  /**
   * The lower-case "pob_" names at 0x487 to 0x48e sit far from the upper-case "POBTemplate" names
   * at 0x07 to 0x09, because ordering is case-sensitive and capitals sort before all lower-case
   * letters.
   */
  public static final int pob_controls_background_color = 0x7f060487;

  public static final int pob_controls_stroke_color = 0x7f060488;

  public static final int pob_cta_overlay_mrec_background = 0x7f060489;

  public static final int pob_custom_page_background_color = 0x7f06048a;

  public static final int pob_install_button_background_color = 0x7f06048b;

  public static final int pob_monitor_background = 0x7f06048c;

  public static final int pob_monitor_close_background = 0x7f06048d;

  public static final int pob_skip_button_background_color = 0x7f06048e;

  /**
   * preference_fallback_accent_color at 0x48f is followed by eight "primary_" names at 0x490 to
   * 0x497. After "pr", 'e' < 'i', and within the primary group "dark" precedes "material" and
   * "text".
   */
  public static final int preference_fallback_accent_color = 0x7f06048f;

  public static final int primary_dark_material_dark = 0x7f060490;

  public static final int primary_dark_material_light = 0x7f060491;

  public static final int primary_material_dark = 0x7f060492;

  public static final int primary_material_light = 0x7f060493;

  public static final int primary_text_default_material_dark = 0x7f060494;

  public static final int primary_text_default_material_light = 0x7f060495;

  public static final int primary_text_disabled_material_dark = 0x7f060496;

  public static final int primary_text_disabled_material_light = 0x7f060497;

  public static final int progressbar_bg = 0x7f060498;

  /**
   * red (0x499), red2 (0x49a) and red_31 (0x49b) follow the same rule as the blue names. The digit
   * '2' (0x32) sorts before '_' (0x5F), so the underscore form comes last.
   */
  public static final int red = 0x7f060499;

  public static final int red2 = 0x7f06049a;

  public static final int red_31 = 0x7f06049b;

  public static final int release_text = 0x7f06049c;

  public static final int ripple_material_dark = 0x7f06049d;

  public static final int ripple_material_light = 0x7f06049e;

  public static final int secondary_text_default_material_dark = 0x7f06049f;

  public static final int secondary_text_default_material_light = 0x7f0604a0;

  public static final int secondary_text_disabled_material_dark = 0x7f0604a1;

  public static final int secondary_text_disabled_material_light = 0x7f0604a2;

  /**
   * The seek_bar pair takes 0x4a3 for "complete" and 0x4a4 for "incomplete", because 'c' < 'i'.
   * select_mask follows at 0x4a5, since after "se" the letters compare as 'e' < 'l'.
   */
  public static final int seek_bar_complete = 0x7f0604a3;

  public static final int seek_bar_incomplete = 0x7f0604a4;

  public static final int select_mask = 0x7f0604a5;

  /**
   * Six switch_thumb entries fill 0x4a6 to 0x4ab. "disabled" comes before plain "material", which
   * comes before "normal", by 'd' < 'm' < 'n', and each is a dark/light pair one apart.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f0604a6;

  public static final int switch_thumb_disabled_material_light = 0x7f0604a7;

  public static final int switch_thumb_material_dark = 0x7f0604a8;

  public static final int switch_thumb_material_light = 0x7f0604a9;

  public static final int switch_thumb_normal_material_dark = 0x7f0604aa;

  public static final int switch_thumb_normal_material_light = 0x7f0604ab;

  /**
   * text (0x4ac), text_blue (0x4ad) and text_group_item (0x4ae) are a prefix chain: the bare name
   * first, then the underscore forms ordered by 'b' < 'g'. The tooltip pair follows at 0x4af and
   * 0x4b0.
   */
  public static final int text = 0x7f0604ac;

  public static final int text_blue = 0x7f0604ad;

  public static final int text_group_item = 0x7f0604ae;

  public static final int tooltip_background_dark = 0x7f0604af;

  public static final int tooltip_background_light = 0x7f0604b0;

  /**
   * Fifteen "tt_" names at 0x4b1 to 0x4bf use suffixes made of digits and the letters a to f,
   * ordered purely as text. tt_000000 precedes tt_00000000 by the prefix rule, and the final
   * tt_ffffff sorts after tt_ff1a1a1a because 'f' > '1'.
   */
  public static final int tt_000000 = 0x7f0604b1;

  public static final int tt_00000000 = 0x7f0604b2;

  public static final int tt_1e000000 = 0x7f0604b3;

  public static final int tt_2a90d7 = 0x7f0604b4;

  public static final int tt_4a90e2 = 0x7f0604b5;

  public static final int tt_72000000 = 0x7f0604b6;

  public static final int tt_7f2a90d7 = 0x7f0604b7;

  public static final int tt_88000000 = 0x7f0604b8;

  public static final int tt_b2000000 = 0x7f0604b9;

  public static final int tt_e0e0e0 = 0x7f0604ba;

  public static final int tt_e4ffffff = 0x7f0604bb;

  public static final int tt_fde6e6e6 = 0x7f0604bc;

  public static final int tt_fdffffff = 0x7f0604bd;

  public static final int tt_ff1a1a1a = 0x7f0604be;

  public static final int tt_ffffff = 0x7f0604bf;

  /**
   * The "ucrop_color_" names run from 0x4c0 to 0x4d7, twenty-four entries. active_aspect_ratio
   * precedes active_controls_color because 'a' < 'c', and black precedes blaze_orange because,
   * after "bla", 'c' < 'z'.
   */
  public static final int ucrop_color_active_aspect_ratio = 0x7f0604c0;

  public static final int ucrop_color_active_controls_color = 0x7f0604c1;

  public static final int ucrop_color_black = 0x7f0604c2;

  public static final int ucrop_color_blaze_orange = 0x7f0604c3;

  public static final int ucrop_color_crop_background = 0x7f0604c4;

  public static final int ucrop_color_default_crop_frame = 0x7f0604c5;

  public static final int ucrop_color_default_crop_grid = 0x7f0604c6;

  public static final int ucrop_color_default_dimmed = 0x7f0604c7;

  public static final int ucrop_color_default_logo = 0x7f0604c8;

  public static final int ucrop_color_ebony_clay = 0x7f0604c9;

  public static final int ucrop_color_heather = 0x7f0604ca;

  public static final int ucrop_color_inactive_aspect_ratio = 0x7f0604cb;

  public static final int ucrop_color_inactive_controls_color = 0x7f0604cc;

  public static final int ucrop_color_progress_wheel_line = 0x7f0604cd;

  public static final int ucrop_color_statusbar = 0x7f0604ce;

  public static final int ucrop_color_toolbar = 0x7f0604cf;

  public static final int ucrop_color_toolbar_widget = 0x7f0604d0;

  public static final int ucrop_color_white = 0x7f0604d1;

  /**
   * Within the widget names, ucrop_color_widget (0x4d2) leads its longer forms, then
   * widget_active, widget_background, widget_rotate_angle, widget_rotate_mid_line and widget_text
   * follow in letter order up to 0x4d7.
   */
  public static final int ucrop_color_widget = 0x7f0604d2;

  public static final int ucrop_color_widget_active = 0x7f0604d3;

  public static final int ucrop_color_widget_background = 0x7f0604d4;

  public static final int ucrop_color_widget_rotate_angle = 0x7f0604d5;

  public static final int ucrop_color_widget_rotate_mid_line = 0x7f0604d6;

  public static final int ucrop_color_widget_text = 0x7f0604d7;

  /**
   * ucrop_scale_text_view_selector at 0x4d8 comes after every "ucrop_color_" name because, after
   * "ucrop_", 'c' < 's'. The four "ui_" names then take 0x4d9 to 0x4dc, since "uc" < "ui".
   */
  public static final int ucrop_scale_text_view_selector = 0x7f0604d8;

  public static final int ui_ctrl_almost_white = 0x7f0604d9;

  public static final int ui_ctrl_black = 0x7f0604da;

  public static final int ui_ctrl_grey = 0x7f0604db;

  public static final int ui_semitransparent = 0x7f0604dc;

  /**
   * The two vector_tint names take 0x4dd and 0x4de. plain color precedes theme_color because 'c' <
   * 't', so the theme variant is always one higher.
   */
  public static final int vector_tint_color = 0x7f0604dd;

  public static final int vector_tint_theme_color = 0x7f0604de;

  /**
   * white_blue (0x4df), white_gray (0x4e0) and window_background (0x4e1) follow in order, because
   * 'b' < 'g' after "white_", and "wh" < "wi" since 'h' < 'i'.
   */
  public static final int white_blue = 0x7f0604df;

  public static final int white_gray = 0x7f0604e0;

  public static final int window_background = 0x7f0604e1;

  /**
   * yellow holds the largest value in the class, 0x7f0604e2, whose entry index 0x04e2 is 1250
   * decimal. Any name added later that sorts after it in character-code order would take a higher
   * index. Names sorting earlier would push the entries after them up by one.
   */
  public static final int yellow = 0x7f0604e2;
}
