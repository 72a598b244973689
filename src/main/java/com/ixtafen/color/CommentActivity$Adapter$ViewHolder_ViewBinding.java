/*
 * Fills the row holder's view fields from the given row view when constructed. Lookups through
 * Utils.findRequiredViewAsType throw if the view is missing or of another type. The plain
 * findViewById lookups leave a field null when the row's layout lacks that id. The binding keeps
 * only a reference to the holder, which unbind drops.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CommentActivity's row holder, which serves the header, comment and reply layouts: avatar
 * and name are required, the other views only where the layout has them.
 */
public class CommentActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
    private CommentActivity.Adapter.ViewHolder target;

    @UiThread
    public CommentActivity$Adapter$ViewHolder_ViewBinding(CommentActivity.Adapter.ViewHolder target, View source) {
        this.target = target;
        // A required lookup fails with an exception whose message names the quoted field, so each
        // layout this holder serves must contain avatar and name.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", android.widget.ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", android.widget.TextView.class);
        // From here on each field may be null, and any code that uses one must check it for the
        // row type at hand.
        target.snapshot = source.findViewById(R.id.snapshot);
        target.thumb = source.findViewById(R.id.thumb);
        target.type = source.findViewById(R.id.type);
        target.likes = source.findViewById(R.id.likes);
        target.comments = source.findViewById(R.id.comments);
        target.follow = source.findViewById(R.id.follow);
        target.report = source.findViewById(R.id.report);
        target.delete = source.findViewById(R.id.delete);
        target.reply = source.findViewById(R.id.reply);
        target.viewOther = source.findViewById(R.id.viewOther);
        target.shares = source.findViewById(R.id.shares);
        target.prompt = source.findViewById(R.id.prompt);
        target.collect = source.findViewById(R.id.collect);
        target.content = source.findViewById(R.id.content);
        target.header = source.findViewById(R.id.header);
        target.edit = source.findViewById(R.id.edit);
        target.more = source.findViewById(R.id.more);
        target.bigLike = source.findViewById(R.id.bigLike);
        target.likeButton = source.findViewById(R.id.likeButton);
        target.hideClickView = source.findViewById(R.id.hideClickView);
        target.bar = source.findViewById(R.id.bar);
        target.constraint = source.findViewById(R.id.constraint);
        target.constraint2 = source.findViewById(R.id.constraint2);
        target.replys = source.findViewById(R.id.replys);
        target.doubleTapFrameLayout = source.findViewById(R.id.doubleTapFrameLayout);
        target.description = source.findViewById(R.id.description);
    }

    @Override
    public void unbind() {
        // A second unbind throws; the holder's fields keep their views, because only this
        // binding's reference is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
