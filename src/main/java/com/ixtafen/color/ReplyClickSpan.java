/*
 * Clickable span in comment text that opens the replied-to user's profile page and is drawn
 * without an underline.
 */
package com.ixtafen.color;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtafen.color.inspiration.PersonalPageActivity;

import app.model.Comment;

public final class ReplyClickSpan extends ClickableSpan {
    public final Comment reply;
    public final CommentAdapter2 owner;

    public ReplyClickSpan(CommentAdapter2 owner, Comment reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View widget) {
        PersonalPageActivity.start(owner.activity, this.reply.replyUid);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the paint's link colour and underline, and only the underline is then
        // turned off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
