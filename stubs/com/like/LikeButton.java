// Stand-in for the LikeButton view library (com.like.LikeButton; served on JitPack only, not on
// Maven Central): a heart toggle that flips its liked state on click, with the members the app calls.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeButton extends FrameLayout {
    public boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        setActivated(liked);
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        return super.performClick();
    }
}
