/*
 * Lists emoji strings, one per row, in a RecyclerView owned by a CommentActivity. Each row is the
 * TextView inflated from item_emoji. Its click listener receives this adapter, the whole array and
 * the holder, with mode 1.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class EmojiAdapter extends RecyclerView.Adapter {
    public final CommentActivity activity;
    public final String[] emojis;

	public EmojiAdapter(CommentActivity activity, String[] emojis) {
		this.activity = activity;
		this.emojis = emojis;
	}

	@Override
	public final int getItemCount() {
		return this.emojis.length;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View view = holder.itemView;
		// The cast needs the root of item_emoji to be a TextView itself, not a layout that
		// contains one.
		TextView textView = (TextView) view;
		String[] emoji = this.emojis;
		String item = emoji[position];
		textView.setText(item);

		view.setOnClickListener(new EmojiClickListener(this, emoji, holder, 1));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the item view to its parent itself.
		View inflatedView = this.activity.getLayoutInflater().inflate(R.layout.item_emoji, parent, false);
		ItemViewHolder holder = new ItemViewHolder(inflatedView);
		return holder;
 	}
}
