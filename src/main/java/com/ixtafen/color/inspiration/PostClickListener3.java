/*
 * Handles a click on a post, with type choosing the action. Type 0 opens the comments screen for
 * the post, and any other type passes owner as a PostHolder and holder as an Activity to
 * PostHolder.onActivityPostClick.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixtafen.color.CommentActivity;
import com.ixtafen.color.data.Post;

public final class PostClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object owner;
    /**
     * Holds a HotAdapter$ViewHolder for type 0 and the Activity for every other type.
     */
    public final Object holder;
    public final Post post;

    public PostClickListener3(Object owner, Object holder, Post post, int type) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((HotAdapter$ViewHolder) holder).getBindingAdapterPosition();
                Context context = v.getContext();
                CommentActivity.show(context, post, post.key);
                break;
            default:
                PostHolder.onActivityPostClick((PostHolder) owner, (Activity) holder, post, v);
                break;
        }
    }
}
