/*
 * Supplies the colour-group pages of a ViewPager, one ColorGroupLayout per row of the colours
 * array. Each page forwards its selection events to the caller's ColorSelectionListener and keeps
 * only one page's circle selected at a time. While vipLimit is on, every page except freeIndex is
 * locked, and an unlock overlay bound through onBindViewHolder opens the unlock dialog. Changing
 * the colours, the custom flag or vipLimit calls notifyDataSetChanged, which rebuilds all pages.
 */
package com.ixtafen.color.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtafen.color.R;

import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;

import java.lang.ref.WeakReference;

public class ColorWheelAdapter extends PagerAdapter {

  Color2Fragment color2Fragment;
  private ColorItem[][] colors;
  private ColorSelectionListener callback;
  /**
   * Only page left open while vipLimit is on. After a custom set it is -1, which matches no
   * position, so every page is locked.
   */
  private int freeIndex;
  private boolean vipLimit;
  private ColorGroupLayout currentColorGroup;
  private boolean custom;
  private boolean initSet;
  /**
   * Weak reference to the page whose circle was chosen last, so its selection can be cleared
   * without keeping a destroyed page in memory.
   */
  private WeakReference<ColorGroupLayout> lastSelectColorGroup;

  public ColorWheelAdapter(Color2Fragment color2Fragment, ColorItem[][] colors, ColorSelectionListener callback) {
    this.color2Fragment = color2Fragment;
    this.colors = colors;
    this.callback = callback;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return colors.length;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes the pager destroy and re-instantiate every page on notifyDataSetChanged,
    // which is how new colours and lock states reach pages already on screen.
    return POSITION_NONE;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    ColorGroupLayout layout = (ColorGroupLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_color_group, container, false);

    layout.setIsUserDefine(custom);
    layout.setColors(colors[position]);
    layout.setCallback(new ColorSelectionListener() {
      @Override
      public void onColorChanged(ColorItem colors, int index) {
        // A tap on a different page than the last one first clears the old page's selection. A tap
        // on the same page leaves that page's selection to the layout.
        if (lastSelectColorGroup != null && lastSelectColorGroup.get() != null && lastSelectColorGroup.get() != layout) {
          lastSelectColorGroup.get().clearSelection();
        }
        callback.onColorChanged(colors, index);
        if (lastSelectColorGroup == null || lastSelectColorGroup.get() != layout) {
          lastSelectColorGroup = new WeakReference<>(layout);
        }
      }

      @Override
      public void onReset() {
        callback.onReset();
      }

      @Override
      public void onSelectIndex(int index) {
        callback.onSelectIndex(index);
      }
    });

    // For example, with vipLimit on and freeIndex 2, only page 2 is unlocked.
    layout.setLock(vipLimit && position != freeIndex);

    container.addView(layout);

    return layout;
  }

  public boolean isCustom() {
    return custom;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  /**
   * Applies the same lock rule as instantiateItem to an overlay view: it is visible only on locked
   * positions, and a tap on it opens the unlock flow. Nothing happens without a fragment.
   */
  public void onBindViewHolder(@NonNull View holder, int i) {
    if(color2Fragment == null) return;
    holder.setVisibility(vipLimit && i != freeIndex ? View.VISIBLE : View.GONE);
    holder.setOnClickListener(new UnlockClickListener(this));
  }

  public void setColors(ColorItem[][] colors) {
    this.setColors(colors, false);
  }

  public void setColors(ColorItem[][] colors, boolean custom) {
    this.colors = colors;
    this.custom = custom;
    if (custom) {
      freeIndex = -1;
    }
    notifyDataSetChanged();
  }

  public void setFreeIndex(int freeIndex) {
    this.freeIndex = freeIndex;
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);
    currentColorGroup = (ColorGroupLayout) object;

    // initSet is only set once, so the first circle is clicked just on the first primary page,
    // which picks a starting colour. Later swipes keep the user's choice.
    if (!initSet) {
      initSet = true;
      currentColorGroup.circles[0].performClick();
    }
  }

  public void setVipLimit(boolean vipLimit) {
    // Rebuilding happens only when the value actually changes.
    if (this.vipLimit != vipLimit) {
      this.vipLimit = vipLimit;
      notifyDataSetChanged();
    }
  }

  public void updateColors(ColorItem colors, int index) {
    if (currentColorGroup != null) {
      // index must lie within the current page's circles array, or the access throws.
      currentColorGroup.circles[index].setColor(colors);
      if(callback!=null)callback.onColorChanged(colors,index);
    }
  }

  public void updateColors(ColorItem[] colors) {
    if(currentColorGroup!=null)currentColorGroup.applyColors(colors);
  }
}
