package drawable;

import android.view.View;

import app.brush2.ColorItem;

import com.ixtafen.color.color.ColorGroupLayout;

/**
 * Tap on one colour cell of a ColorGroupLayout (kind 1). A locked group reports onReset; an empty
 * cell of a user-defined group asks for a colour (onSelectIndex); any other cell with a colour, or
 * an empty one when empty cells are clickable, becomes the selection and is reported.
 */
public final class ColorCellClickListener implements View.OnClickListener {
    public final ColorGroupLayout layout;
    public final int index;
    public final int kind;

    public ColorCellClickListener(ColorGroupLayout layout, int index, int kind) {
        this.layout = layout;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ColorGroupLayout l = layout;
        if (l.locked) {
            if (l.callback != null) {
                l.callback.onReset();
            }
            return;
        }
        ColorItem item = l.colors != null && index < l.colors.length ? l.colors[index] : null;
        boolean valid = item != null && item != ColorItem.TRANSPARENT && item.color1 != 0;
        if (!valid && l.userDefine) {
            if (l.callback != null) {
                l.callback.onSelectIndex(index);
            }
            return;
        }
        if (!valid && !l.invalidColorClickable) {
            return;
        }
        if (l.selectOnClick) {
            l.clearSelection();
            l.circles[index].setSelected(true);
            l.selectPosition = index;
        }
        if (l.callback != null) {
            l.callback.onColorChanged(item, index);
        }
    }
}
