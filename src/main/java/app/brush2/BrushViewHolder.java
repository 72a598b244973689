/*
 * Holds the views of one brush-list row. BrushAdapter assigns the fields after inflation, and
 * header rows set only titleText.
 */
package app.brush2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class BrushViewHolder extends RecyclerView.ViewHolder {
    public ImageView toolImage;
    public ImageView previewImage;
    public ImageView selectImage;
    public TextView titleText;

    public BrushViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
