/*
 * Row holder that looks up six thumbnail image views, a name label and an action view once, so
 * binding code can reuse them.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class MultiThumbnailViewHolder extends RecyclerView.ViewHolder {

    public final View action;

    public final TextView nameText;

    public final ImageView[] thumbnails;

    /**
     * This field initializer runs before the constructor body, which must read the ids; entry i
     * holds the id for thumbnails[i].
     */
    public final Integer[] thumbnailIds = {Integer.valueOf(R.id.im0), Integer.valueOf(R.id.im1), Integer.valueOf(R.id.im2), Integer.valueOf(R.id.im3), Integer.valueOf(R.id.im4), Integer.valueOf(R.id.im5)};

    public MultiThumbnailViewHolder(View view) {
        super(view);
        ImageView[] imageViewArr = new ImageView[6];
        // The bound of 6 must match the length of thumbnailIds; an id absent from the layout
        // leaves that slot null.
        for (int i10 = 0; i10 < 6; i10++) {
            imageViewArr[i10] = (ImageView) view.findViewById(this.thumbnailIds[i10].intValue());
        }
        this.thumbnails = imageViewArr;
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.action = view.findViewById(R.id.action);
    }
}
