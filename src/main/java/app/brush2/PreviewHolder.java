/*
 * Holds the single image view of a PreviewAdapter row, assigned by the adapter after inflation.
 */
package app.brush2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class PreviewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public PreviewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
