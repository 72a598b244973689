/*
 * Stores user-defined colour groups in the private "customColors" preferences as one int per
 * colour. load always builds 12 groups of 11 entries.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomColorsManager {
  public static ColorWheel.Colors[][] load(Context context) {
    SharedPreferences sp = context.getSharedPreferences("customColors", Context.MODE_PRIVATE);

    int size = 12;
    ColorWheel.Colors[][] colorGroup0 = new ColorWheel.Colors[size][];
    for (int i = 0; i < size; i++) {
      colorGroup0[i] = new ColorWheel.Colors[11];
      for (int j = 0; j < colorGroup0[i].length; j++) {
        // Keys take the form "_group_slot", so group 3, slot 5 is "_3_5". A missing key yields
        // colour 0.
        int color = sp.getInt("_" + i + "_" + j, 0);
        colorGroup0[i][j] = new ColorWheel.Colors(color);
      }
    }

    return colorGroup0;
  }

  public static void save(Context context, ColorWheel.Colors[][] colorGroup0) {
    SharedPreferences.Editor editor = context.getSharedPreferences("customColors", Context.MODE_PRIVATE).edit();

    // Writes color1 of each entry for whatever sizes the array has. apply saves asynchronously,
    // and load reads back only the fixed 12 by 11 grid.
    for (int i = 0; i < colorGroup0.length; i++) {
      for (int j = 0; j < colorGroup0[i].length; j++) {
        editor.putInt("_" + i + "_" + j, colorGroup0[i][j].color1);
      }
    }

    editor.apply();
  }
}
