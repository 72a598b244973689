/*
 * Routes a click on a post to an action chosen by type, which is fixed at construction. Type 0
 * opens comments with the post and its key, 1 with the key alone, 2 hands off to
 * PostHolder.handlePostClick, and 3 or any other value to PostHolder.handlePostAction.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import com.ixtafen.color.CommentActivity;
import com.ixtafen.color.data.Post;

public final class PostClickListener2 implements View.OnClickListener {
    public final int type;
    public final Post post;

    public PostClickListener2(Post post, int type) {
        this.type = type;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0:
            CommentActivity.show(view.getContext(), this.post, this.post.key);
            break;
        case 1:
            CommentActivity.show(view.getContext(), this.post.key);
            break;
        case 2:
            PostHolder.handlePostClick(post, view);
            break;
        case 3:
        default:
            PostHolder.handlePostAction(post, view);
            break;
        }
    }

}
