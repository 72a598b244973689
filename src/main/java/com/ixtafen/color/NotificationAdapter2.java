/*
 * A RecyclerView adapter over Realm notification records. It shows a single placeholder row while
 * loading or when the results are empty or invalid. Each record's type picks a layout: comment and
 * reply, follow, or like and collect, with unknown types reusing the like/collect layout. Binding
 * builds a line with the styled user name followed by a message for that type, and it wires
 * NotificationClickListener. recyclerView holds the attached list and is null while detached.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmResults;
import app.model.NotificationRecord;

// adapter of the notification list
public final class NotificationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public Realm realm;
	
	public RealmResults<NotificationRecord> notifications;
	public Activity activity;
	public boolean loading;
	public RecyclerView recyclerView;
	
	@Override
	public int getItemCount() {
		// One row is reported for the placeholder, so the list is never empty. notifications must
		// be non-null before the first layout, or isValid() would throw.
		if (loading || !notifications.isValid() || notifications.isEmpty()) {
			return 1;
		} else {
			return notifications.size();
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// 777 marks the placeholder row. A record that is no longer valid at its position also
		// gets it.
		if (loading || !notifications.isValid() || notifications.isEmpty() || !notifications.get(position).isValid()) {
			return 777;
		} else {
			// The stored type selects the layout: 1 like, 2 collect, 3 follow, 4 comment, 5 reply,
			// as labeled below.
			return notifications.get(position).realmGet$type();
		}
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final int resId;
		switch (viewType) {// possible type: comment, like, collect
			case 5:// comment reply notification
			case 4:// comment notification
				resId = R.layout.item_notification_comment;
				break;
			case 3:// follow notification
				resId = R.layout.item_notification_follow;
				break;
			case 2:// collect notification
			case 1:// like notification
				resId = R.layout.item_notification_like_collect;
				break;
			case 777:// empty
				resId = R.layout.empty_message;
				break;
			default:
				resId = R.layout.item_notification_like_collect;
				break;
		}
		View inflate = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
		NotificationFragment.Adapter.ViewHolder viewHolder = new NotificationFragment.Adapter.ViewHolder(inflate);
		ButterKnife.bind(viewHolder, inflate);
		return viewHolder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationFragment.Adapter.ViewHolder vh = (NotificationFragment.Adapter.ViewHolder) holder;
		// the empty view has no avatar
		if (vh.avatar == null) {
			return;
		}
		// notification basic data init
		final NotificationRecord record = notifications.get(position);
		vh.avatar.setImageURI(Post.userAvatar(record.realmGet$uid()));
		vh.itemView.setOnClickListener(new NotificationClickListener(this, vh, 0));
		final SpannableStringBuilder sb = new SpannableStringBuilder();
		final TextAppearanceSpan span = new TextAppearanceSpan(activity, R.style.TextBody);
		// The span end is EXCLUSIVE, so the message appended after the name does not take the
		// TextBody style.
		sb.append(record.realmGet$name(), span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		sb.append("  ");
		Resources res = vh.itemView.getResources();
		// bind extra view of corresponding view holder
		switch (record.realmGet$type()) {// possible type: comment, like, collect
			case 5:// comment reply notification
				sb.append(res.getString(R.string.replys_your_comment));
				break;
			case 4:// comment notification
				// Here extra holds the comment text; for like and collect rows it is used to build
				// the snapshot thumbnail URI.
				sb.append(res.getString(R.string.format_comment, record.realmGet$extra()));
				break;
			case 3:// follow notification
				sb.append(res.getString(R.string.starts_follow));
				// Only follow rows wire the follow button, using listener kind 1.
				vh.follow.setOnClickListener(new NotificationClickListener(this, vh, 1));
				break;
			case 2:// collect notification
				sb.append(res.getString(R.string.collects_your_picture));
				vh.thumb.setImageURI(Post.snapshotThumbUri(record.realmGet$extra()));
				break;
			case 1:// like notification
				sb.append(res.getString(R.string.likes_your_picture));
				vh.thumb.setImageURI(Post.snapshotThumbUri(record.realmGet$extra()));
				break;
		}
		vh.content.setText(sb);
	}
	
	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// Cleared so the adapter does not keep a reference to the detached list.
		this.recyclerView = null;
	}
}
