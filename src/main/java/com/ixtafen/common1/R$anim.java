/*
 * Holds int identifiers for animation resources, one constant per name, all under type byte 0x01
 * of the 0x7F package space. The values rise in step with the names' string order.
 */
package com.ixtafen.common1;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and a changed value only reaches callers after they are recompiled.
 */
public final class R$anim {
  /**
   * 2130771968 is 0x7F010000. The top byte 0x7F marks the app package, the next byte 0x01 is the
   * type shared by every id here, and the low 16 bits are the entry, here 0. abc_fade_out at
   * 2130771969 is entry 1.
   */
  public static final int abc_fade_in = 2130771968;
  public static final int abc_fade_out = 2130771969;
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  public static final int abc_popup_enter = 2130771971;
  public static final int abc_popup_exit = 2130771972;
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  public static final int abc_slide_in_bottom = 2130771974;
  public static final int abc_slide_in_top = 2130771975;
  public static final int abc_slide_out_bottom = 2130771976;
  public static final int abc_slide_out_top = 2130771977;
  public static final int abc_tooltip_enter = 2130771978;
  public static final int abc_tooltip_exit = 2130771979;
  public static final int activity_close_enter = 2130771980;
  public static final int activity_close_exit = 2130771981;
  /**
   * Entries jump from 13 for activity_close_exit (2130771981) to 20 here (2130771988), so ids must
   * be used by name and never derived by adding an offset to a neighbour.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
  public static final int design_bottom_sheet_slide_in = 2130772003;
  public static final int design_bottom_sheet_slide_out = 2130772004;
  public static final int design_snackbar_in = 2130772005;
  public static final int design_snackbar_out = 2130772006;
  public static final int fragment_fast_out_extra_slow_in = 2130772013;
  public static final int shake = 2130772040;
  public static final int slide_in_right = 2130772041;
  public static final int slide_in_up = 2130772042;
  public static final int slide_out_down = 2130772043;
  public static final int slide_out_left = 2130772044;
  /**
   * 2130772054 minus 0x7F010000 (2130771968) gives entry 86; ucrop_loader_circle_scale follows at
   * 87, the highest entry in this class.
   */
  public static final int ucrop_loader_circle_path = 2130772054;
  public static final int ucrop_loader_circle_scale = 2130772055;
}
