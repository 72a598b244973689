package com.ixtafen.color;

import android.view.View;

import java.util.Random;

/**
 * Mood page rows. Action 0: a choice row is tapped and becomes its group's pick. Action 1: the
 * label row's random button picks one of the group's six choices. Either pick makes Create
 * tappable.
 */
public final class MoodClickListener implements View.OnClickListener {
    static final Random random = new Random();

    public final MoodAdapter adapter;
    public final MoodActivity$Adapter$VH holder;
    public final int action;

    public MoodClickListener(MoodAdapter adapter, MoodActivity$Adapter$VH holder, int action) {
        this.adapter = adapter;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position < 0) return;
        int group = position / adapter.period;
        int picked = action == 0 ? position : group * adapter.period + 1 + random.nextInt(adapter.period - 1);
        int previous = adapter.selectedPositions[group];
        adapter.selectedPositions[group] = picked;
        if (previous >= 0) adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(picked);
        adapter.activity.setButtonEnabled(true);
    }
}
