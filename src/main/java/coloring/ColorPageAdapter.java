package coloring;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.color.ColorGroupActivity;
import com.ixtafen.color.color.ColorPicker2;

/**
 * The pages of the colour-group screen, one per group of allPalettes (custom, solid, linear,
 * radial, texture). Each page lists its palettes through a ColorPicker2, kept in pageAdapters; the
 * page and palette the screen was opened with start selected.
 */
public final class ColorPageAdapter extends RecyclerView.Adapter<ColorPageHolder> {
    public final ColorGroupActivity activity;

    public ColorPageAdapter(ColorGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.allPalettes.length;
    }

    @Override
    public ColorPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ColorPageHolder(list);
    }

    @Override
    public void onBindViewHolder(ColorPageHolder holder, int position) {
        int[] start = ColorGroupActivity.readResultPosition(activity.getIntent());
        ColorPicker2 picker = activity.pageAdapters[position];
        if (picker == null) {
            picker = new ColorPicker2(activity, position, start[0] == position ? start[1] : -1);
            activity.pageAdapters[position] = picker;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(picker);
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(
                new com.ixtafen.color.color.PageScrollListener(this, position, layoutManager));
    }
}
