/*
 * Binds CommentActivity's fields from the window's view tree. It wires the send button's clicks to
 * the activity, and unbind removes that listener again. Required views throw if they are absent;
 * the optional ones come back null.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CommentActivity's views (the send button R.id.post also calls onClick); container,
 * commentContainer and toolbar are optional.
 */
public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the decor view as the source, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", android.widget.EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        target.container = source.findViewById(R.id.container);
        target.commentContainer = source.findViewById(R.id.commentContainer);
        // The view with id post becomes the field send, and its clicks are forwarded to the
        // activity's onClick.
        target.send = Utils.findRequiredView(source, R.id.post, "field 'send' and method 'onClick'");
        target.send.setOnClickListener(target::onClick);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
        target.toolbar = source.findViewById(R.id.toolbar);
        target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.emojiContainer, "field 'emojiContainer'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Removes the click listener so the view no longer calls into the activity; a second
        // unbind throws.
        target.send.setOnClickListener(null);
        target = null;
    }
}
