/*
 * One click listener class serves four cases, and the int mode set at construction decides how
 * target, position and extra are cast and used. Mode 0 selects an entry in a ColorPaletteAdapter.
 * Mode 1 selects a swatch in a PaletteAdapter, then applies or clears the override colour for the
 * number currently selected in the activity's ColorPaletteAdapter. Mode 2 and any other mode start
 * PixelArtActivity, from a MyFragment's activity or from a Context, and dismiss an AlertDialog. If
 * target or extra has the wrong type for the mode, a ClassCastException is thrown on click, not at
 * construction.
 */
package app.color.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.my.MyFragment;
import com.ixtafen.color.my.PixelArtActivity;
import com.ixtafen.colorbynumber.ColorByNumberActivity_;

public final class MultiClickListener2 implements View.OnClickListener {
    public final Object extra;
    public final int position;
    public final Object target;
    public final int mode;

    public MultiClickListener2(Object target, int position, Object extra, int mode) {

        this.mode  = mode;
        this.target    = target;
        this.position = position;
        this.extra    = extra;
    }

    @Override
    public final void onClick(View v) {

        switch (this.mode) {
            case 0: {
                ColorPaletteAdapter colorPaletteAdapter = (ColorPaletteAdapter) this.target;
                // Clicking the entry that is already selected does nothing.
                if (colorPaletteAdapter.selectedIndex != this.position) {
                    colorPaletteAdapter.selectItem(this.position, (ColorItemHolder) this.extra);
                }
                break;
            }
            case 1: {
                PaletteAdapter paletteAdapter = (PaletteAdapter) this.target;
                int i = paletteAdapter.selectedIndex;
                ColorByNumberActivity_ colorByNumberActivity_ = paletteAdapter.activity;
                // For a new selection, the old holder's indicator is hidden first, then the new
                // index and holder are recorded and the indicator is bound for the new position.
                if (i != this.position) {
                    PaletteViewHolder paletteViewHolder = paletteAdapter.selectedHolder;
                    // selectedHolder is null before the first selection.
                    if (paletteViewHolder != null) {
                        paletteViewHolder.indicator.setVisibility(View.GONE);
                    }
                    paletteAdapter.selectedIndex = this.position;
                    PaletteViewHolder paletteViewHolder2 = (PaletteViewHolder) this.extra;
                    paletteAdapter.selectedHolder = paletteViewHolder2;
                    paletteAdapter.bindIndicator(paletteViewHolder2.indicator, this.position);
                    // Position 0 clears the override. The selected number's entry is removed from
                    // changeColors, and the item is redrawn with refreshFill(true) only if an
                    // entry existed.
                    if (this.position == 0) {
                        ColorPaletteAdapter colorPaletteAdapter2 = colorByNumberActivity_.colorPaletteAdapter;
                        if (colorPaletteAdapter2 != null) {
                            // selectedIndex must be a valid index into numbers, or get throws.
                            Object obj = colorPaletteAdapter2.numbers.get(colorPaletteAdapter2.selectedIndex);
                            if (colorPaletteAdapter2.changeColors.remove(obj) != null) {
                                colorPaletteAdapter2.notifyItemChanged(colorPaletteAdapter2.selectedIndex);
                                colorPaletteAdapter2.refreshFill(true);
                            }
                        }
                    } else {
                        ColorPaletteAdapter colorPaletteAdapter3 = colorByNumberActivity_.colorPaletteAdapter;
                        if (colorPaletteAdapter3 != null) {
                            // Any other position stores that swatch's colour under the selected
                            // number. For example, choosing position 3 puts colors[3] under
                            // numbers[selectedIndex], replacing any earlier override, and then
                            // calls refreshFill(false).
                            int i2 = ((Number) paletteAdapter.colors.get(this.position)).intValue();
                            Integer valueOf = Integer.valueOf(i2);
                            Integer obj2 = colorPaletteAdapter3.numbers.get(colorPaletteAdapter3.selectedIndex);
                            colorPaletteAdapter3.changeColors.put(obj2, valueOf);
                            colorPaletteAdapter3.notifyItemChanged(colorPaletteAdapter3.selectedIndex);
                            colorPaletteAdapter3.refreshFill(false);
                        }
                    }
                } else if (this.position == 0) {
                    ColorPaletteAdapter colorPaletteAdapter4 = colorByNumberActivity_.colorPaletteAdapter;
                    if (colorPaletteAdapter4 != null) {
                        Object obj3 = colorPaletteAdapter4.numbers.get(colorPaletteAdapter4.selectedIndex);
                        if (colorPaletteAdapter4.changeColors.remove(obj3) != null) {
                            colorPaletteAdapter4.notifyItemChanged(colorPaletteAdapter4.selectedIndex);
                            colorPaletteAdapter4.refreshFill(true);
                        }
                    }
                }
                break;
            }
            case 2:
                PixelArtActivity.start(((MyFragment) this.target).getActivity(), this.position);
                ((AlertDialog) this.extra).dismiss();
                break;
            default:
                // Here target must itself be a Context and extra an AlertDialog.
                PixelArtActivity.start((Context) this.target, this.position);
                ((AlertDialog) this.extra).dismiss();
        }
    }
}
