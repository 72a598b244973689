/*
 * Looks up the image, avatar, name and author views once when the row holder is created; any id
 * missing from the layout leaves its field null.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final TextView authorText;
    public final ImageView avatar;
    public final ImageView image;
    public final TextView nameText;

    public PostViewHolder(View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.im);
        this.avatar = (ImageView) view.findViewById(R.id.avatar);
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.authorText = (TextView) view.findViewById(R.id.author);
    }
}
