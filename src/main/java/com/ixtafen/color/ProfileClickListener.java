/*
 * Reads the adapter's post when the click happens. Kind 0 opens the poster's personal page by uid,
 * and any other kind opens the inspiration page for the post's pattern name.
 */
package com.ixtafen.color;

import android.view.View;

import com.ixtafen.color.inspiration.InspirationActivity;
import com.ixtafen.color.inspiration.PersonalPageActivity;

// opens the author's page or the pattern's inspiration page
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentAdapter2 holder;

    public ProfileClickListener(CommentAdapter2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The post is read on each click, so if the adapter's post is replaced later, the new one
        // is opened.
        final CommentAdapter2 adapter = this.holder;
        switch (kind) {
            case 0:
                PersonalPageActivity.start(view.getContext(), adapter.post.userUid);
                break;
            default:
                InspirationActivity.start(view.getContext(), adapter.post.patternName, false);
                break;
        }
    }
}
