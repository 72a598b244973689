/*
 * RecyclerView adapter that shows palettes as rows, each palette being an array of ColorItem, and
 * edits those arrays in place. The selected row and circle live in static fields shared by every
 * adapter instance, so binding highlights the same slot whichever instance changed it. addColor
 * pushes a color into the first palette, updateColor overwrites one slot of the selected palette,
 * and setGroups replaces the whole list; each then calls notifyDataSetChanged so the rows rebind.
 * The fragment-backed constructor uses the full row layout and asks the fragment about palette
 * locks, while the listener-only constructor uses the simpler row layout and never locks.
 */
package app.brush2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.color.ColorGroupLayout;
import com.ixtafen.color.my.PixelArtColorListener;
import com.inapp.incolor.R;

import image.cache.ImageCache;

import java.util.ArrayList;
import java.util.Arrays;

public final class ColorGroupAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no group is selected. The field is static, so its value is shared across instances.
     */
    public static int selectedGroup = -1;
    /**
     * Slot of the selected circle inside the selected group. Binding applies it only when it falls
     * within the row's circle count.
     */
    public static int selectedIndex = 1;
    public final ColorSelectionListener listener;
    public final Color2Fragment fragment;
    public final ArrayList groups = new ArrayList<>();
    public final boolean simpleMode;
    /**
     * One flag per group for the row's user-defined display. It is rebuilt to match the group
     * count by the constructors and by setGroups.
     */
    public boolean[] userDefined;
    public boolean dirty;

    public ColorGroupAdapter(Color2Fragment fragment, ColorItem[][] groupArray, ColorSelectionListener listener) {
        this.fragment = fragment;
        this.groups.addAll(Arrays.asList(groupArray));
        this.listener = listener;
        this.simpleMode = false;
        this.userDefined = new boolean[this.groups.size()];
    }

    public ColorGroupAdapter(ColorItem[][] groupArray, PixelArtColorListener listener) {
        this.fragment = null;
        this.groups.addAll(Arrays.asList(groupArray));
        this.listener = listener;
        this.simpleMode = true;
        this.userDefined = new boolean[this.groups.size()];
    }

    /**
     * Always returns five ints: color1 of each of the group's first five items, with 0 filling the
     * slots the group lacks. A group of 3 items gives [c0, c1, c2, 0, 0], and items past the fifth
     * are ignored.
     */
    public final int[] getColorValues(int index) {
        int[] out = new int[5];
        ColorItem[] group = (ColorItem[]) this.groups.get(index);

        for (int i = 0; i < 5; i++) {
            if (i < group.length) {
                out[i] = group[i].color1;
            } else {
                out[i] = 0;
            }
        }
        return out;
    }

    /**
     * Unlike getColorValues, an index out of range returns null instead of throwing.
     */
    public final ColorItem[] getGroup(int index) {
        if (index >= 0) {
            ArrayList groups = this.groups;
            if (index < groups.size()) {
                return (ColorItem[]) this.groups.get(index);
            }
        }
        return null;
    }

    /**
     * Only the first group changes, and nothing happens when there are no groups.
     */
    public final void addColor(ColorItem color, boolean updateSelection, boolean notifyListener) {
        ArrayList groups = this.groups;
        if (groups.isEmpty()) {
            return;
        }

        ColorItem[] group = (ColorItem[]) groups.get(0);
        // Shifts the items right by one so the new color takes slot 0 and the last item drops off,
        // keeping the array length: [A, B, C] becomes [color, A, B].
        System.arraycopy(group, 0, group, 1, group.length - 1);
        group[0] = color;
        // When requested, the selection moves to the new color at group 0, slot 0, and the
        // previously selected row is refreshed if it was a different row.
        if (updateSelection) {
            int lastGroup = selectedGroup;
            selectedGroup = 0;
            selectedIndex = 0;
            if (lastGroup != -1 && lastGroup != 0) {
                this.notifyItemChanged(lastGroup);
            }
        }

        this.notifyDataSetChanged();
        if (notifyListener) {
            // The listener receives index 0, the slot where the color was placed.
            this.listener.onColorChanged(color, 0);
        }
    }

    public final void setGroups(ColorItem[][] groupArray, boolean selected) {
        ArrayList groups = this.groups;
        groups.clear();
        this.groups.addAll(Arrays.asList(groupArray));
        this.userDefined = new boolean[groups.size()];
        Arrays.fill(this.userDefined, selected);
        this.notifyDataSetChanged();
    }

    /**
     * Writes into the currently selected group only, and does nothing when the selection is -1 or
     * past the end. index must lie inside that group's array or the store throws.
     */
    public final void updateColor(ColorItem color, int index) {
        if (selectedGroup >= 0) {
            ArrayList groups = this.groups;
            if (selectedGroup < groups.size()) {
                ColorItem[] group = (ColorItem[]) this.groups.get(selectedGroup);
                group[index] = color;
                selectedIndex = index;
                this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        ColorGroupLayout layout = viewHolder.layout;
        // userDefined is indexed by position, so it must be at least as long as the group list.
        layout.setIsUserDefine(this.userDefined[position]);
        layout.setColors((ColorItem[]) this.groups.get(position));
        Color2Fragment fragment = this.fragment;
        layout.setLock(fragment != null && fragment.isPaletteLocked(position));
        // The callback captures the holder's binding position at the time of binding.
        layout.setCallback(new ImageCache(this, viewHolder.getBindingAdapterPosition()));
        // Only the row matching the static selection shows a selected circle. Every other row is
        // cleared so that a recycled view does not keep an old highlight.
        if (position == selectedGroup) {
            if (selectedIndex >= 0 && selectedIndex < layout.circles.length) {
                layout.clearSelection();
                layout.selectPosition = selectedIndex;
                layout.circles[selectedIndex].setSelected(true);
            }
        } else {
            layout.clearSelection();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simpleMode selects the reduced row layout. Passing false for attachToRoot leaves adding
        // the view to RecyclerView.
        ColorGroupLayout inflate = (ColorGroupLayout) LayoutInflater.from(parent.getContext())
                .inflate(this.simpleMode ? R.layout.item_color_group0 : R.layout.item_color_group, parent, false);
        GroupViewHolder holder = new GroupViewHolder(inflate);
        holder.layout = inflate;
        return holder;
    }

    /** The page whose colour the user is editing (set when a colour is picked). */
    public static int editingPage = -1;
}
