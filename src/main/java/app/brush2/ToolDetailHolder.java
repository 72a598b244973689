/*
 * Holds a tool icon and its selection mark for a ToolDetailAdapter row, set after inflation.
 */
package app.brush2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolDetailHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View selectMark;

    public ToolDetailHolder(@NonNull View itemView) {
        super(itemView);
    }
}
