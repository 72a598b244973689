/*
 * Holds int identifiers for boolean resources, all sharing type byte 0x05 in the 0x7F package
 * space.
 */
package com.ixtafen.common1;

public final class R$bool {
  /**
   * 2131034112 is exactly 0x7F050000, entry 0; landscape at 2131034123 is entry 11.
   */
  public static final int abc_action_bar_embed_tabs = 2131034112;
  public static final int abc_config_actionMenuItemAllCaps = 2131034113;
  public static final int help_dialog_floating = 2131034119;
  public static final int landscape = 2131034123;
  public static final int mtrl_btn_textappearance_all_caps = 2131034124;
  public static final int tablet = 2131034125;
  public static final int top_indicator_center = 2131034126;
  public static final int top_indicator_right = 2131034127;
}
