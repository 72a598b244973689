package com.ixtafen.color;

import android.view.View;
import android.widget.EditText;

import com.inapp.incolor.R;

import java.util.List;

/**
 * Click handler shared by the comment screen's lists. Kind 1: an emoji row item, which inserts
 * its emoji at the cursor of the comment input. Kind 2: a comment's "view replies" label, which
 * shows or hides that comment's replies and keeps the expanded rows in the adapter.
 */
public final class EmojiClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public EmojiClickListener(Object owner, Object arg1, Object arg2, int kind) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            EmojiAdapter adapter = (EmojiAdapter) owner;
            String[] emojis = (String[]) arg1;
            int position = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) arg2).getBindingAdapterPosition();
            if (position < 0) {
                return;
            }
            EditText input = adapter.activity.comment;
            int start = Math.max(input.getSelectionStart(), 0);
            int end = Math.max(input.getSelectionEnd(), 0);
            input.getText().replace(Math.min(start, end), Math.max(start, end), emojis[position]);
        } else {
            CommentAdapter2 adapter = (CommentAdapter2) owner;
            CommentActivity.Adapter.ViewHolder holder = (CommentActivity.Adapter.ViewHolder) arg1;
            List comments = (List) arg2;
            int position = holder.getBindingAdapterPosition();
            boolean expand = !adapter.expandedPositions.contains(position);
            if (expand) {
                adapter.expandedPositions.add(position);
            } else {
                adapter.expandedPositions.remove(position);
            }
            holder.replys.setVisibility(expand ? View.VISIBLE : View.GONE);
            holder.viewOther.setText("- " + adapter.activity.getString(expand ? R.string.hide_reply : R.string.view_other_reply, comments.size() + ""));
        }
    }
}
