/*
 * On each page selection, sets up the shared palette strip for that group. Texture groups,
 * recognised by a first item of type 5, hide the adjust controls and load as textures. Page 0
 * loads its ColorItem array directly, and other pages load colour values. The lock state and group
 * title follow the page.
 */
package com.ixtafen.color.color;

import android.view.View;

public final class GroupPageListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
  public GroupPageListener(Color2Fragment fragment) {
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public final void onPageSelected(int position) {
    final Color2Fragment f = fragment;
    boolean textureGroup =
        ((app.brush2.ColorItem[]) f.paletteAdapter.groups.get(position)).length > 0 &&
            ((app.brush2.ColorItem[]) f.paletteAdapter.groups.get(position))[0].type == 5;
    f.adjustContainer.setVisibility(textureGroup ? View.GONE : View.VISIBLE);
    if (position == 0) {
      f.pallet.setColors(f.paletteAdapter.getGroup(position));
    } else if (textureGroup) {
      f.pallet.setTexture(f.paletteAdapter.getColorValues(position));
    } else {
      f.pallet.setColors(f.paletteAdapter.getColorValues(position));
    }
    f.pallet.setLock(f.isPaletteLocked(position));
    f.colorGroupName.setText((CharSequence) f.tabTitles.get(position));
  }
}
