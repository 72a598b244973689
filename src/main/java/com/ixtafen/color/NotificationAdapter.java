/*
 * Shows Realm-backed notification records in a RecyclerView, using each record's type both as the
 * view type and to build its text. onCreateViewHolder picks one of four layouts from that type.
 * onBindViewHolder fills in the avatar, thumbnail and a spannable text made of the name in the
 * TextBody style, a phrase that depends on the type, and a relative time. Types 9 and 10 show a
 * fixed review message and a time in separate views instead. The realm, notifications and activity
 * fields are public and must be assigned before the adapter is attached.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import io.realm.Realm;

import app.model.NotificationRecord;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public Realm realm;
    /**
     * These are live query results. getItemCount reads their size, so this field must not be null
     * while the adapter is attached.
     */
    public io.realm.RealmResults notifications;
    public Activity activity;

    @Override
    public final int getItemCount() {
        io.realm.RealmResults realmResults = this.notifications;
        return realmResults.size();
    }

    @Override
    public final int getItemViewType(int i) {
        NotificationRecord notificationRecord = (NotificationRecord) this.notifications.get(i);

        // The record's type doubles as the view type, which onCreateViewHolder maps to a layout.
        return notificationRecord.realmGet$type();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationRecord notificationRecord;
        final NotificationActivity$Adapter$ViewHolder notificationActivity$Adapter$ViewHolder = (NotificationActivity$Adapter$ViewHolder) viewHolder;
        final NotificationRecord notificationRecord2 = (NotificationRecord) this.notifications.get(i);
        notificationActivity$Adapter$ViewHolder.avatar.setImageURI(Post.userAvatar(notificationRecord2.realmGet$uid()));
        notificationActivity$Adapter$ViewHolder.itemView.setOnClickListener(new ItemClickListener(this, notificationActivity$Adapter$ViewHolder, notificationRecord2, 3));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so only the name carries the TextBody style and
        // the text appended after it stays plain.
        spannableStringBuilder.append(notificationRecord2.realmGet$name(), new TextAppearanceSpan(this.activity, R.style.TextBody), 17);
        spannableStringBuilder.append("  ");
        Resources resources = notificationActivity$Adapter$ViewHolder.itemView.getResources();
        // Types 1, 2 and 8 load a thumbnail from extra, 3 wires the follow button, and 4 formats
        // extra into the comment string. 9 and 10 return early, and any other type shows only the
        // name and the time.
        switch (notificationRecord2.realmGet$type()) {
            case 1:
                spannableStringBuilder.append(resources.getString(R.string.likes_your_picture));
                notificationActivity$Adapter$ViewHolder.thumb.setImageURI(Post.snapshotThumbUri(notificationRecord2.realmGet$extra()));
                break;
            case 2:
                spannableStringBuilder.append(resources.getString(R.string.collects_your_picture));
                notificationActivity$Adapter$ViewHolder.thumb.setImageURI(Post.snapshotThumbUri(notificationRecord2.realmGet$extra()));
                break;
            case 3:
                spannableStringBuilder.append(resources.getString(R.string.starts_follow));
                notificationActivity$Adapter$ViewHolder.follow.setOnClickListener(new LikeCommentCall5(5, this, notificationActivity$Adapter$ViewHolder));
                break;
            case 4:
                spannableStringBuilder.append(resources.getString(R.string.format_comment, notificationRecord2.realmGet$extra()));
                break;
            case 5:
                spannableStringBuilder.append(resources.getString(R.string.replys_your_comment));
                break;
            case 8:
                // For example, the text reads as the name, two spaces, the like-your-comment
                // string, a colon, then extra3.
                spannableStringBuilder.append(resources.getString(R.string.like_your_comment)).append(":").append(notificationRecord2.realmGet$extra3());
                notificationActivity$Adapter$ViewHolder.thumb.setImageURI(Post.snapshotThumbUri(notificationRecord2.realmGet$extra()));
                break;
            case 9:
                notificationActivity$Adapter$ViewHolder.avatar.setImageResource(R.drawable.img_tong_v);
                notificationActivity$Adapter$ViewHolder.thumb.setImageURI(Post.snapshotThumbUri(notificationRecord2.realmGet$extra()));
                notificationActivity$Adapter$ViewHolder.content.setText(R.string.image_pass);
                notificationActivity$Adapter$ViewHolder.content2.setText(DateUtils.getRelativeTimeSpanString(notificationRecord2.realmGet$createdAt()));
                // Returning here skips the shared text line at the end. For this type, content
                // holds a fixed string and content2 holds the relative time.
                return;
            case 10:
                notificationActivity$Adapter$ViewHolder.avatar.setImageResource(R.drawable.img_wei_v);
                notificationRecord = notificationRecord2;
                notificationActivity$Adapter$ViewHolder.thumb.setImageURI(Post.snapshotThumbUri(notificationRecord.realmGet$extra()));
                notificationActivity$Adapter$ViewHolder.content.setText(R.string.image_no_pass);
                notificationActivity$Adapter$ViewHolder.content2.setText(DateUtils.getRelativeTimeSpanString(notificationRecord.realmGet$createdAt()));
                return;
            default:
                notificationRecord = notificationRecord2;
                break;
        }
        // The time goes on a second line, measured from now with a resolution of one minute (60000
        // ms). A record 90 seconds old therefore shows in whole minutes rather than seconds.
        notificationActivity$Adapter$ViewHolder.content.setText(spannableStringBuilder.append('\n').append(DateUtils.getRelativeTimeSpanString(notificationRecord2.realmGet$createdAt(), System.currentTimeMillis(), 60000L)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 1, 2, 8 and any type not listed use the like/collect layout. 3 uses the follow
        // layout, 4 and 5 the comment layout, and 9 and 10 the review-result layout.
        int i2 = R.layout.item_notification_like_collect;
        if (i == 3) {
            i2 = R.layout.item_notification_follow;
        } else if (i == 4 || i == 5) {
            i2 = R.layout.item_notification_comment;
        } else if (i == 9 || i == 10) {
            i2 = R.layout.item_notification_review_result;
        }
        View inflate = com.applovin.impl.SmallHelpers.inflate(viewGroup, i2, viewGroup, false);
        NotificationActivity$Adapter$ViewHolder notificationActivity$Adapter$ViewHolder = new NotificationActivity$Adapter$ViewHolder(inflate);
        // Binding right after inflation fills the holder's view fields before onBindViewHolder
        // reads them.
        ButterKnife.bind(notificationActivity$Adapter$ViewHolder, inflate);
        return notificationActivity$Adapter$ViewHolder;
    }
}
