/*
 * Shows a three-page survey as a list of options, one page at a time. pageOptions gives each
 * page's string ids, where -1 means the age text at the same index in ageLabels. selected holds
 * one answer per page: a row index on single-choice pages, and on the last page a bit mask that
 * the click listener builds from chosen. showPage switches the page, disables the activity's
 * button and rebinds every row.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.BitSet;

public final class SurveyAdapter2 extends RecyclerView.Adapter {
    public final StylePreferActivity activity;
    public final int[] titleRes = {R.string.que1, R.string.que2, R.string.que3};
    /**
     * The null ends are never read, because page two has string ids at those positions.
     */
    public final String[] ageLabels = {null, "14 - 20", "20 - 25", "26 - 35", "36 - 50", null};

    public final int[] optionLabels = { R.string.qa3_1, R.string.qa3_2,  R.string.qa3_3,  R.string.qa3_4, R.string.qa3_5, R.string.qa3_6};
    // -1 entries take their text from ageLabels
    public final int[][] pageOptions = {{R.string.qa1_1, R.string.qa1_2, R.string.qa1_3, R.string.qa1_4}, {R.string.qa2_1, -1, -1, -1, -1, R.string.qa2_2}, optionLabels};
    public int page = 0;
    /**
     * -1 marks a page with no answer.
     */
    public int[] selected = {-1, -1, -1};
    public final BitSet chosen = new BitSet(32);

    public SurveyAdapter2(StylePreferActivity stylePreferActivity) {
        this.activity = stylePreferActivity;
    }

    public final void showPage(int i) {
        StylePreferActivity stylePreferActivity = this.activity;
        // The button stays disabled until the click listener sees an answer on the new page.
        stylePreferActivity.button.setEnabled(false);
        this.page = i;
        stylePreferActivity.title.setText(this.titleRes[i]);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Pages have 4, 6 and 6 options.
        return this.pageOptions[this.page].length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StylePreferActivity$QueAdapter$ViewHolder viewHolder2 = (StylePreferActivity$QueAdapter$ViewHolder) viewHolder;
        int i2 = this.pageOptions[this.page][i];
        if (i2 == -1) {
            viewHolder2.textView.setText(this.ageLabels[i]);
        } else {
            viewHolder2.textView.setText(i2);
        }
        int i3 = this.page;
        // The last page allows several answers
        boolean z = i3 == this.selected.length - 1;
        // Multi-select reads the BitSet; single choice compares the stored index, so selected[1]
        // == 2 ticks only row 2.
        viewHolder2.checkbox.setChecked(z ? this.chosen.get(i) : this.selected[i3] == i);
        viewHolder2.itemView.setSelected(viewHolder2.checkbox.isChecked());
        // Each bind attaches a new listener that carries this page's selection mode.
        viewHolder2.itemView.setOnClickListener(new SurveyItemClickListener(this, viewHolder2, z));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        StylePreferActivity$QueAdapter$ViewHolder viewHolder2 = new StylePreferActivity$QueAdapter$ViewHolder(this.activity.getLayoutInflater().inflate(R.layout.item_start_survey, viewGroup, false));
        ButterKnife.bind(viewHolder2, viewHolder2.itemView);
        return viewHolder2;
    }
}
