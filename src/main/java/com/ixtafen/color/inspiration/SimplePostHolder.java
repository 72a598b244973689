/*
 * Item holder that shows only a post's thumbnail. The constructor binds the im view from the item
 * layout, and bind replaces its image with the post's snapshot thumbnail uri, so a reused holder
 * shows the new post.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

public class SimplePostHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.im) ImageView im;

    public SimplePostHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Post post) {
        im.setImageURI(post.snapshotThumbUri());
    }
}
