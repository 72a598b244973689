/*
 * Holds int identifiers for animator resources, in the same 0x7F package space as the other
 * classes here but with type byte 0x02.
 */
package com.ixtafen.common1;

public final class R$animator {
  /**
   * 2130837507 is 0x7F020003: type 0x02 and entry 3, the lowest entry held in this class.
   */
  public static final int design_appbar_state_list_animator = 2130837507;
  public static final int design_fab_hide_motion_spec = 2130837508;
  public static final int design_fab_show_motion_spec = 2130837509;
  public static final int fade_in = 2130837510;
  public static final int fade_out = 2130837511;
  public static final int fragment_close_enter = 2130837512;
  public static final int fragment_close_exit = 2130837513;
  public static final int fragment_fade_enter = 2130837514;
  public static final int fragment_fade_exit = 2130837515;
  public static final int fragment_open_enter = 2130837516;
  public static final int fragment_open_exit = 2130837517;
  /**
   * Entries leap from 11 for fragment_open_exit to 30 here, so neighbouring names do not imply
   * neighbouring values.
   */
  public static final int mtrl_btn_state_list_anim = 2130837534;
  public static final int mtrl_btn_unelevated_state_list_anim = 2130837535;
  public static final int mtrl_chip_state_list_anim = 2130837537;
  public static final int mtrl_fab_hide_motion_spec = 2130837543;
  public static final int mtrl_fab_show_motion_spec = 2130837544;
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837545;
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837546;
}
