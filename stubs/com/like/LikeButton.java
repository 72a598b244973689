// Stand-in for the LikeButton view library (com.like.LikeButton; served on JitPack only, not on
// Maven Central): a heart toggle that flips its liked state on click, with the members the app calls.
// In place of the heart it draws a plain filled circle: red when liked, grey when not.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeButton extends FrameLayout {
    public boolean liked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setWillNotDraw(false);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        setActivated(liked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(liked ? 0xFFE53935 : 0xFFBDBDBD);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 3f, paint);
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        return super.performClick();
    }
}
