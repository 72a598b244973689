/*
 * Fills a fixed feedback form of fourteen rows from `questions`. Each CheckState gives its row's
 * view type through `rowIndex` and its string resource through `columnIndex`. Headers and checkbox
 * rows show that string, and a checkbox row also shows and reports the entry's `checked` state.
 * The single free-text row shows `text` and gets a RemainingCountWatcher when its holder is
 * created.
 */
package com.ixtafen.color.ai;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.generation.CheckState;
import app.ai.generation.CheckedChangeRelay;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class FeedbackAdapter extends RecyclerView.Adapter {
    public final GenFeedbackActivity activity;
    public String text;
    // view types: 0 = header, 1 = checkbox question, 2 = free text input
    public final CheckState[] questions = {new CheckState(0, R.string.gen_q1), new CheckState(1, R.string.gen_q2), new CheckState(1, R.string.gen_q3), new CheckState(1, R.string.gen_q4), new CheckState(1, R.string.gen_q5), new CheckState(1, R.string.gen_q6), new CheckState(0, R.string.gen_q7), new CheckState(1, R.string.gen_q8), new CheckState(1, R.string.gen_q9), new CheckState(0, R.string.gen_q10), new CheckState(1, R.string.gen_q11), new CheckState(1, R.string.gen_q12), new CheckState(0, R.string.problem_desc), new CheckState(2, 0)};

    public FeedbackAdapter(GenFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int i) {
        return this.questions[i].rowIndex;
    }

    @Override
    public final int getItemCount() {
        return this.questions.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GenFeedbackActivity$Adapter$VH genFeedbackActivity$Adapter$VH = (GenFeedbackActivity$Adapter$VH) holder;
        int itemViewType = getItemViewType(i);
        CheckState checkState = this.questions[i];
        if (itemViewType == 0) {
            genFeedbackActivity$Adapter$VH.textView.setText(checkState.columnIndex);
            return;
        }
        if (itemViewType == 1) {
            genFeedbackActivity$Adapter$VH.checkbox.setText(checkState.columnIndex);
            genFeedbackActivity$Adapter$VH.checkbox.setChecked(checkState.checked);
            // A new listener is set on each bind and tied to this row's CheckState, so a recycled
            // checkbox is pointed at the row it now shows.
            genFeedbackActivity$Adapter$VH.checkbox.setOnCheckedChangeListener(new CheckedChangeRelay(checkState, 0));
        } else {
            genFeedbackActivity$Adapter$VH.textView.setText(this.text);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type picks the layout: 0 gives the header, 1 the checkbox item, and any other
        // value the edit-text row.
        GenFeedbackActivity$Adapter$VH genFeedbackActivity$Adapter$VH = new GenFeedbackActivity$Adapter$VH(this.activity.getLayoutInflater().inflate(i == 0 ? R.layout.item_genfb_header : i == 1 ? R.layout.item_genfb : R.layout.item_genfb_edittext, viewGroup, false));
        ButterKnife.bind(genFeedbackActivity$Adapter$VH, genFeedbackActivity$Adapter$VH.itemView);
        // The watcher is added once when the holder is created, not on bind, so rebinding a
        // recycled text row doesn't stack watchers.
        if (i != 0 && i != 1) {
            genFeedbackActivity$Adapter$VH.textView.addTextChangedListener(new RemainingCountWatcher(this, genFeedbackActivity$Adapter$VH));
        }
        return genFeedbackActivity$Adapter$VH;
    }
}
