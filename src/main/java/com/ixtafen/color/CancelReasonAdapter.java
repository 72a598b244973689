/*
 * Lists reasons for cancelling a subscription in SubRetrieveActivity, each row showing an emoji, a
 * text and a single-choice checkbox. The constructor picks one of two reason sets. Binding ticks
 * the row whose position equals selectedIndex, and clicks go to an ActionClickListener.
 */
package com.ixtafen.color;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.Locale;

/**
 * 取消原因列表适配器
 */
public final class CancelReasonAdapter extends RecyclerView.Adapter {

    public final SubRetrieveActivity activity;
    public final Context localizedContext; // 简体中文 context
    /**
     * Default set: seven text ids paired by index with reasonEmojis. The emoji array has one more
     * entry than there are texts, and that last emoji is never bound because getItemCount uses
     * this array.
     */
    public int[] reasonTextIds = { R.string.price_too_high, R.string.no_enough_time, R.string.no_feel_valuable, R.string.suffer_issue,
            R.string.mistake_sub, R.string.change_period, R.string.other_reason };
    public String[] reasonEmojis = { "💰", "⏰", "😑", "🙋", "😛", "🔁", "❓", "⏳" };
    /**
     * -1 means no reason is chosen yet, so no checkbox starts ticked.
     */
    public int selectedIndex = -1;

    public CancelReasonAdapter(SubRetrieveActivity activity, boolean hasNotEmptyContent) {
        this.activity = activity;
        int[] problems = new int[] { R.string.price_too_high, R.string.no_enough_time, R.string.suffer_issue,
                R.string.go_back_future, R.string.change_period, R.string.other_reason };
        String[] problemEmojis = { "💰", "⏰", "🙋", "🔁", "😛", "❓", "⏳" };
        // When hasNotEmptyContent is false, the second set of six texts is used. Its emoji array
        // also has one entry more than it shows.
        if (!hasNotEmptyContent) {
            reasonTextIds = problems;
            reasonEmojis = problemEmojis;
        }
        // 创建简体中文 context
        android.content.res.Configuration config = new android.content.res.Configuration(activity.getResources().getConfiguration());
        config.setLocale(Locale.CHINA);
        localizedContext = activity.createConfigurationContext(config);
    }

    @Override
    public int getItemCount() {
        return reasonTextIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubRetrieveActivity$Adapter$ViewHolder vh = (SubRetrieveActivity$Adapter$ViewHolder) holder;

        vh.emoji.setText(reasonEmojis[position]); // 显示 emoji
        vh.textView.setText(reasonTextIds[position]);
        vh.checkbox.setChecked(selectedIndex == position);
        // The row's selected state follows the checkbox, so the row background matches the tick.
        vh.itemView.setSelected(vh.checkbox.isChecked());

        vh.itemView.setOnClickListener(new ActionClickListener(8, this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubRetrieveActivity$Adapter$ViewHolder vh = new SubRetrieveActivity$Adapter$ViewHolder(activity.getLayoutInflater()
                .inflate(R.layout.item_sub_retrieve, parent, false));
        ButterKnife.bind(vh, vh.itemView);
        return vh;
    }
}
