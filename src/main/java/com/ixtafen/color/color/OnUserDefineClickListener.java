/*
 * Single-method callback that receives an int index on a click.
 */
package com.ixtafen.color.color;

public interface OnUserDefineClickListener {
  void onUserDefineClick(int index);
}
