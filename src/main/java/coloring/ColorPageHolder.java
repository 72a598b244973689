package coloring;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the colour-group screen: the list of that group's palettes.
 */
public final class ColorPageHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public ColorPageHolder(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }
}
