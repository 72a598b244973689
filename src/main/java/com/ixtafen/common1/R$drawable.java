/*
 * Maps drawable resource names to fixed int identifiers that Android resource calls take, such as
 * Resources.getDrawable or ImageView.setImageResource, so callers pass a constant instead of a
 * string name. Every field is a public static final int with a constant initializer, so javac
 * copies the value into each class that reads it, and a changed value here reaches only code
 * recompiled against this class. Fields are listed in name order and their values rise strictly
 * with that order, so each value belongs to exactly one name. The class holds nothing but these
 * constants, so no call order or shared state is involved.
 */
package com.ixtafen.common1;

/**
 * The class is final, so it can't be subclassed; with no constructor declared, Java supplies a
 * public no-argument one, though every member is static and an instance adds nothing. The '$' is
 * an ordinary identifier character here, so callers write the class name as R$drawable.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class, 2131230770, and each later field is larger than the
     * one above it. An id passed to a resource lookup must exist in the package's compiled
     * resource table, or Resources.getDrawable throws Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;
    /**
     * Alphabetical neighbours here differ by one (2131230771 minus 2131230770 is 1), so a value
     * edited by hand can collide with the next name's id and make a lookup return the wrong
     * drawable instead of failing.
     */
    public static final int abc_action_bar_item_background_material = 2131230771;
    public static final int abc_btn_borderless_material = 2131230772;
    public static final int abc_btn_check_material = 2131230773;
    public static final int abc_btn_check_material_anim = 2131230774;
    /**
     * These two names differ only in their numeric suffix and sort side by side, so their ids
     * 2131230775 and 2131230776 are adjacent.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;
    public static final int abc_btn_colored_material = 2131230777;
    public static final int abc_btn_default_mtrl_shape = 2131230778;
    public static final int abc_btn_radio_material = 2131230779;
    public static final int abc_btn_radio_material_anim = 2131230780;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
    public static final int abc_cab_background_internal_bg = 2131230785;
    public static final int abc_cab_background_top_material = 2131230786;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230787;
    public static final int abc_control_background_material = 2131230788;
    public static final int abc_dialog_material_background = 2131230789;
    public static final int abc_edit_text_material = 2131230790;
    public static final int abc_ic_ab_back_material = 2131230791;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;
    public static final int abc_ic_clear_material = 2131230793;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
    public static final int abc_ic_go_search_api_material = 2131230795;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;
    public static final int abc_ic_menu_overflow_material = 2131230798;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;
    public static final int abc_ic_search_api_material = 2131230802;
    public static final int abc_ic_voice_search_api_material = 2131230803;
    public static final int abc_item_background_holo_dark = 2131230804;
    public static final int abc_item_background_holo_light = 2131230805;
    public static final int abc_list_divider_material = 2131230806;
    public static final int abc_list_divider_mtrl_alpha = 2131230807;
    public static final int abc_list_focused_holo = 2131230808;
    public static final int abc_list_longpressed_holo = 2131230809;
    public static final int abc_list_pressed_holo_dark = 2131230810;
    public static final int abc_list_pressed_holo_light = 2131230811;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230812;
    public static final int abc_list_selector_background_transition_holo_light = 2131230813;
    public static final int abc_list_selector_disabled_holo_dark = 2131230814;
    public static final int abc_list_selector_disabled_holo_light = 2131230815;
    public static final int abc_list_selector_holo_dark = 2131230816;
    public static final int abc_list_selector_holo_light = 2131230817;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
    public static final int abc_popup_background_mtrl_mult = 2131230819;
    public static final int abc_ratingbar_indicator_material = 2131230820;
    public static final int abc_ratingbar_material = 2131230821;
    public static final int abc_ratingbar_small_material = 2131230822;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230827;
    public static final int abc_seekbar_thumb_material = 2131230828;
    public static final int abc_seekbar_tick_mark_material = 2131230829;
    public static final int abc_seekbar_track_material = 2131230830;
    public static final int abc_spinner_mtrl_am_alpha = 2131230831;
    public static final int abc_spinner_textfield_background_material = 2131230832;
    public static final int abc_star_black_48dp = 2131230833;
    public static final int abc_star_half_black_48dp = 2131230834;
    public static final int abc_switch_thumb_material = 2131230835;
    public static final int abc_switch_track_mtrl_alpha = 2131230836;
    public static final int abc_tab_indicator_material = 2131230837;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230838;
    public static final int abc_text_cursor_material = 2131230839;
    public static final int abc_text_select_handle_left_mtrl = 2131230840;
    public static final int abc_text_select_handle_middle_mtrl = 2131230841;
    public static final int abc_text_select_handle_right_mtrl = 2131230842;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230843;
    public static final int abc_textfield_default_mtrl_alpha = 2131230844;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_material = 2131230847;
    /**
     * This closes the abc_ run, which fills 2131230770 through 2131230848 with no gap: 2131230848
     * minus 2131230770 plus 1 gives 79 values for the 79 abc_ fields.
     */
    public static final int abc_vector_test = 2131230848;
    /**
     * The value jumps from 2131230848 to 2131230982, a gap of 134; no field in this class holds
     * any id inside that gap, so such an id can't be mapped back to a name here.
     */
    public static final int airbrush = 2131230982;
    public static final int avd_hide_password = 2131231036;
    public static final int avd_show_password = 2131231037;
    /**
     * The numbers in the names skip 03 and 04, but the ids still run 2131231038 to 2131231041
     * without a break, following the sorted order of the names present.
     */
    public static final int b01 = 2131231038;
    public static final int b02 = 2131231039;
    public static final int b05 = 2131231040;
    public static final int b06 = 2131231041;
    public static final int batthern = 2131231064;
    public static final int bg_bottom_line = 2131231080;
    /**
     * This and white (2131233051) are drawable ids, not colour values; passing one where an ARGB
     * colour int is expected would treat the id itself as the colour.
     */
    public static final int black = 2131231181;
    public static final int brown = 2131231209;
    /**
     * The four btn_checkbox_ names take 2131231233 to 2131231236 in a row, and the btn_radio_
     * names restart at 2131231258, a gap of 22, so radio ids can't be derived from checkbox ids by
     * a fixed offset.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231233;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231234;
    public static final int btn_checkbox_unchecked_mtrl = 2131231235;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231236;
    public static final int btn_radio_off_mtrl = 2131231258;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231259;
    public static final int btn_radio_on_mtrl = 2131231260;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231261;
    public static final int circle_gray = 2131231288;
    /**
     * From here through crop_ring the ids are consecutive, 2131231306 to 2131231347, 42 values for
     * 42 names; the _small handle is its own id, 2131231307, not a scaled form of 2131231306.
     */
    public static final int color_picker_advanced_select_handle = 2131231306;
    public static final int color_picker_advanced_select_handle_small = 2131231307;
    /**
     * The com_facebook_ names span 2131231308 to 2131231326, 19 values for 19 fields.
     */
    public static final int com_facebook_auth_dialog_background = 2131231308;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231309;
    public static final int com_facebook_auth_dialog_header_background = 2131231310;
    public static final int com_facebook_button_background = 2131231311;
    public static final int com_facebook_button_icon = 2131231312;
    public static final int com_facebook_button_like_background = 2131231313;
    public static final int com_facebook_button_like_icon_selected = 2131231314;
    public static final int com_facebook_close = 2131231315;
    public static final int com_facebook_favicon_blue = 2131231316;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231317;
    public static final int com_facebook_profile_picture_blank_square = 2131231318;
    /**
     * The tooltip names form black and blue sets of four parts (background, bottomnub, topnub,
     * xout), each blue id being its black counterpart plus 4, e.g. 2131231319 and 2131231323; that
     * offset holds only for this ordering, so code should name each constant rather than add 4.
     */
    public static final int com_facebook_tooltip_black_background = 2131231319;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231320;
    public static final int com_facebook_tooltip_black_topnub = 2131231321;
    public static final int com_facebook_tooltip_black_xout = 2131231322;
    public static final int com_facebook_tooltip_blue_background = 2131231323;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231324;
    public static final int com_facebook_tooltip_blue_topnub = 2131231325;
    public static final int com_facebook_tooltip_blue_xout = 2131231326;
    public static final int common_full_open_on_phone = 2131231327;
    /**
     * The nine icon variants take 2131231328 to 2131231336 and the nine text variants 2131231337
     * to 2131231345, so in this listing a text id equals its icon counterpart plus 9 (icon_dark
     * 2131231328, text_dark 2131231337); picking the named constant avoids depending on that
     * arithmetic.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231328;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231329;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231330;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231331;
    public static final int common_google_signin_btn_icon_disabled = 2131231332;
    public static final int common_google_signin_btn_icon_light = 2131231333;
    public static final int common_google_signin_btn_icon_light_focused = 2131231334;
    public static final int common_google_signin_btn_icon_light_normal = 2131231335;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231336;
    public static final int common_google_signin_btn_text_dark = 2131231337;
    public static final int common_google_signin_btn_text_dark_focused = 2131231338;
    public static final int common_google_signin_btn_text_dark_normal = 2131231339;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231340;
    public static final int common_google_signin_btn_text_disabled = 2131231341;
    public static final int common_google_signin_btn_text_light = 2131231342;
    public static final int common_google_signin_btn_text_light_focused = 2131231343;
    public static final int common_google_signin_btn_text_light_normal = 2131231344;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231345;
    public static final int crayon = 2131231346;
    public static final int crop_ring = 2131231347;
    /**
     * After crop_ring at 2131231347 the ids jump to 2131231354; the five design_ names then run
     * consecutively to 2131231358.
     */
    public static final int design_fab_background = 2131231354;
    public static final int design_ic_visibility = 2131231355;
    public static final int design_ic_visibility_off = 2131231356;
    public static final int design_password_eye = 2131231357;
    public static final int design_snackbar_background = 2131231358;
    /**
     * flower through glitter2 take 2131231535 to 2131231545 in a row, and gold follows at
     * 2131231547, skipping 2131231546.
     */
    public static final int flower = 2131231535;
    public static final int frame_black = 2131231536;
    public static final int frame_brown = 2131231537;
    public static final int frame_gold = 2131231538;
    public static final int frame_simple = 2131231539;
    public static final int frame_white = 2131231540;
    public static final int frame_wood = 2131231541;
    public static final int geometric = 2131231542;
    public static final int glitter = 2131231543;
    public static final int glitter1 = 2131231544;
    public static final int glitter2 = 2131231545;
    public static final int gold = 2131231547;
    public static final int googleg_disabled_color_18 = 2131231548;
    public static final int googleg_standard_color_18 = 2131231549;
    /**
     * The fifteen grain_ names take 2131231552 to 2131231566. Several share a base word with an
     * unprefixed field, such as grain_wood 2131231566 and wood 2131233053, or grain_paper and
     * paper 2131232332; these are distinct ids, so swapping one for the other selects a different
     * drawable.
     */
    public static final int grain_batthern = 2131231552;
    public static final int grain_brilliant = 2131231553;
    public static final int grain_dream = 2131231554;
    public static final int grain_fairy = 2131231555;
    public static final int grain_flower = 2131231556;
    public static final int grain_geometric = 2131231557;
    public static final int grain_grainy = 2131231558;
    public static final int grain_leather = 2131231559;
    public static final int grain_line = 2131231560;
    public static final int grain_modern = 2131231561;
    public static final int grain_paper = 2131231562;
    public static final int grain_sand = 2131231563;
    public static final int grain_shiny = 2131231564;
    public static final int grain_wall = 2131231565;
    public static final int grain_wood = 2131231566;
    public static final int grainy = 2131231567;
    /**
     * The off/on pairs here, star_ and thumb_, each give on the id of off plus 1 (2131231572 and
     * 2131231573, 2131232557 and 2131232558, 2131232881 and 2131232882); toggling code should
     * still name both constants.
     */
    public static final int heart_off = 2131231572;
    public static final int heart_on = 2131231573;
    public static final int hot = 2131231599;
    /**
     * Each call action appears as a plain name and a _low name whose ids are one apart, 2131231654
     * to 2131231659 across the six fields.
     */
    public static final int ic_call_answer = 2131231654;
    public static final int ic_call_answer_low = 2131231655;
    public static final int ic_call_answer_video = 2131231656;
    public static final int ic_call_answer_video_low = 2131231657;
    public static final int ic_call_decline = 2131231658;
    public static final int ic_call_decline_low = 2131231659;
    public static final int ic_mtrl_chip_checked_black = 2131231777;
    public static final int ic_mtrl_chip_checked_circle = 2131231778;
    public static final int ic_mtrl_chip_close_circle = 2131231779;
    /**
     * ic_original sorts before ic_original2 because a name that is a prefix of another comes
     * first, giving 2131231803 and 2131231804.
     */
    public static final int ic_original = 2131231803;
    public static final int ic_original2 = 2131231804;
    public static final int knife = 2131232054;
    public static final int leather = 2131232056;
    public static final int lined = 2131232061;
    public static final int lumber = 2131232073;
    public static final int mtrl_tabs_default_indicator = 2131232302;
    public static final int navigation_empty_icon = 2131232311;
    /**
     * Within the notification_ names the ids skip 2131232314 and 2131232321, so even this group is
     * not a single unbroken run.
     */
    public static final int notification_action_background = 2131232313;
    public static final int notification_bg = 2131232315;
    public static final int notification_bg_low = 2131232316;
    public static final int notification_bg_low_normal = 2131232317;
    public static final int notification_bg_low_pressed = 2131232318;
    public static final int notification_bg_normal = 2131232319;
    public static final int notification_bg_normal_pressed = 2131232320;
    public static final int notification_icon_background = 2131232322;
    public static final int notification_oversize_large_icon_bg = 2131232323;
    public static final int notification_template_icon_bg = 2131232324;
    public static final int notification_template_icon_low_bg = 2131232325;
    public static final int notification_tile_bg = 2131232326;
    public static final int notify_panel_notification_icon_bg = 2131232328;
    public static final int paper = 2131232332;
    public static final int pencil = 2131232336;
    public static final int pencil_slim = 2131232337;
    public static final int sand = 2131232533;
    /**
     * The four shiny_ names take 2131232546 to 2131232549 and simple follows at 2131232550.
     */
    public static final int shiny_1 = 2131232546;
    public static final int shiny_2 = 2131232547;
    public static final int shiny_3 = 2131232548;
    public static final int shiny_4 = 2131232549;
    public static final int simple = 2131232550;
    public static final int star_off = 2131232557;
    public static final int star_on = 2131232558;
    public static final int test_level_drawable = 2131232560;
    /**
     * Sorting places texture03_r (2131232566) before texture03r (2131232567) because '_' precedes
     * lower-case letters in ASCII; names that differ only by an underscore, like texture02 and
     * texture02_, are separate ids and easy to mix up.
     */
    public static final int texture = 2131232561;
    public static final int texture02 = 2131232562;
    public static final int texture02_ = 2131232563;
    public static final int texture03 = 2131232564;
    public static final int texture03_ = 2131232565;
    public static final int texture03_r = 2131232566;
    public static final int texture03r = 2131232567;
    public static final int thumb_off = 2131232881;
    public static final int thumb_on = 2131232882;
    public static final int tooltip_frame_dark = 2131232927;
    public static final int tooltip_frame_light = 2131232928;
    /**
     * The nineteen ucrop_ names fill 2131233024 to 2131233042 without a gap; selected and
     * unselected forms are separate ids one apart, e.g. ucrop_ic_crop 2131233026 and
     * ucrop_ic_crop_unselected 2131233027.
     */
    public static final int ucrop_crop = 2131233024;
    public static final int ucrop_ic_angle = 2131233025;
    public static final int ucrop_ic_crop = 2131233026;
    public static final int ucrop_ic_crop_unselected = 2131233027;
    public static final int ucrop_ic_cross = 2131233028;
    public static final int ucrop_ic_done = 2131233029;
    public static final int ucrop_ic_next = 2131233030;
    public static final int ucrop_ic_reset = 2131233031;
    public static final int ucrop_ic_rotate = 2131233032;
    public static final int ucrop_ic_rotate_unselected = 2131233033;
    public static final int ucrop_ic_scale = 2131233034;
    public static final int ucrop_ic_scale_unselected = 2131233035;
    public static final int ucrop_rotate = 2131233036;
    public static final int ucrop_scale = 2131233037;
    public static final int ucrop_shadow_upside = 2131233038;
    public static final int ucrop_vector_ic_crop = 2131233039;
    public static final int ucrop_vector_loader = 2131233040;
    public static final int ucrop_vector_loader_animated = 2131233041;
    public static final int ucrop_wrapper_controls_shape = 2131233042;
    /**
     * wall through white run 2131233047 to 2131233051.
     */
    public static final int wall = 2131233047;
    public static final int water_brush = 2131233048;
    public static final int water_spot1 = 2131233049;
    public static final int water_spot2 = 2131233050;
    public static final int white = 2131233051;
    /**
     * This is the highest value here, 2131233053, one past a skipped 2131233052; any id below
     * 2131230770 or above 2131233053 matches no field in this class.
     */
    public static final int wood = 2131233053;
}
