/*
 * Lays out three mood groups, each a label row followed by six mood items, for 21 rows in all. The
 * constructor draws six distinct indexes per group from a seeded Random into choices. Binding maps
 * each row position to its group and its slot in choices, and from there to a text and an icon
 * with the same index. Item rows and label rows get MoodClickListener instances of kinds 0 and 1,
 * built with this adapter and the holder. Selection is kept in two places: the selected array per
 * row, and selectedPositions per group.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.HashSet;
import java.util.Random;

public final class MoodAdapter extends RecyclerView.Adapter {
    public final int[] moodIcons = {R.drawable.ai_mood_2, R.drawable.ai_mood_3, R.drawable.ai_mood_4, R.drawable.ai_mood_5, R.drawable.ai_mood_6, R.drawable.ai_mood_7, R.drawable.ai_mood_8, R.drawable.ai_mood_9, R.drawable.ai_mood_10, R.drawable.ai_mood_11, R.drawable.ai_mood_12, R.drawable.ai_mood_13, R.drawable.ai_mood_14, R.drawable.ai_mood_15, R.drawable.ai_mood_16, R.drawable.ai_mood_17, R.drawable.ai_mood_18, R.drawable.ai_mood_19, R.drawable.ai_mood_20, R.drawable.ai_mood_21, R.drawable.ai_mood_22, R.drawable.ai_mood_23, R.drawable.ai_mood_24, R.drawable.ai_mood_25, R.drawable.ai_mood_26, R.drawable.ai_mood_27, R.drawable.ai_mood_28, R.drawable.ai_mood_29, R.drawable.ai_mood_30, R.drawable.ai_mood_31};
    /**
     * Group order here matches moodTexts and labels by index. Each inner array has 30 entries, the
     * same as the matching moodTexts row, because one drawn index reads both arrays.
     */
    public final int[][] iconSets = {moodIcons,
            {R.drawable.ai_do_2, R.drawable.ai_do_3, R.drawable.ai_do_4, R.drawable.ai_do_5, R.drawable.ai_do_6, R.drawable.ai_do_7, R.drawable.ai_do_8, R.drawable.ai_do_9, R.drawable.ai_do_10, R.drawable.ai_do_11, R.drawable.ai_do_12, R.drawable.ai_do_13, R.drawable.ai_do_14, R.drawable.ai_do_15, R.drawable.ai_do_16, R.drawable.ai_do_17, R.drawable.ai_do_18, R.drawable.ai_do_19, R.drawable.ai_do_20, R.drawable.ai_do_21, R.drawable.ai_do_22, R.drawable.ai_do_23, R.drawable.ai_do_24, R.drawable.ai_do_25, R.drawable.ai_do_26, R.drawable.ai_do_27, R.drawable.ai_do_28, R.drawable.ai_do_29, R.drawable.ai_do_30, R.drawable.ai_do_31},
            {R.drawable.ai_go_2, R.drawable.ai_go_3, R.drawable.ai_go_4, R.drawable.ai_go_5, R.drawable.ai_go_6, R.drawable.ai_go_7, R.drawable.ai_go_8, R.drawable.ai_go_9, R.drawable.ai_go_10, R.drawable.ai_go_11, R.drawable.ai_go_12, R.drawable.ai_go_13, R.drawable.ai_go_14, R.drawable.ai_go_15, R.drawable.ai_go_16, R.drawable.ai_go_17, R.drawable.ai_go_18, R.drawable.ai_go_19, R.drawable.ai_go_20, R.drawable.ai_go_21, R.drawable.ai_go_22, R.drawable.ai_go_23, R.drawable.ai_go_24, R.drawable.ai_go_25, R.drawable.ai_go_26, R.drawable.ai_go_27, R.drawable.ai_go_28, R.drawable.ai_go_29, R.drawable.ai_go_30, R.drawable.ai_go_31}};
    public final int[][] moodTexts = {{R.string.mood1, R.string.mood2, R.string.mood3, R.string.mood4, R.string.mood5, R.string.mood6, R.string.mood7, R.string.mood8, R.string.mood9, R.string.mood10, R.string.mood11, R.string.mood12, R.string.mood13, R.string.mood14, R.string.mood15, R.string.mood16, R.string.mood17, R.string.mood18, R.string.mood19, R.string.mood20, R.string.mood21, R.string.mood22, R.string.mood23, R.string.mood24, R.string.mood25, R.string.mood26, R.string.mood27, R.string.mood28, R.string.mood29, R.string.mood30}, {R.string.mood31, R.string.mood32, R.string.mood33, R.string.mood34, R.string.mood35, R.string.mood36, R.string.mood37, R.string.mood38, R.string.mood39, R.string.mood40, R.string.mood41, R.string.mood42, R.string.mood43, R.string.mood44, R.string.mood45, R.string.mood46, R.string.mood47, R.string.mood48, R.string.mood49, R.string.mood50, R.string.mood51, R.string.mood52, R.string.mood53, R.string.mood54, R.string.mood55, R.string.mood56, R.string.mood57, R.string.mood58, R.string.mood59, R.string.mood60}, {R.string.mood61, R.string.mood62, R.string.mood63, R.string.mood64, R.string.mood65, R.string.mood66, R.string.mood67, R.string.mood68, R.string.mood69, R.string.mood70, R.string.mood71, R.string.mood72, R.string.mood73, R.string.mood74, R.string.mood75, R.string.mood76, R.string.mood77, R.string.mood78, R.string.mood79, R.string.mood80, R.string.mood81, R.string.mood82, R.string.mood83, R.string.mood84, R.string.mood85, R.string.mood86, R.string.mood87, R.string.mood88, R.string.mood89, R.string.mood90}};
    public final int[] labels = {R.string.current_mood, R.string.do_you_want, R.string.want_to_go};
    public final int[][] choices;
    /**
     * Holds one value per group, compared directly with the row position in onBindViewHolder. A
     * match therefore needs an absolute position, for example 8 to 13 for the items of group 1.
     */
    public final int[] selectedPositions;
    /**
     * One flag per row position, label rows included; its length sets getItemCount.
     */
    public final boolean[] selected;
    /**
     * Rows per group: one label and six items. The literal 7 in onBindViewHolder must stay equal
     * to this value.
     */
    public final int period = 7;

    public final MoodActivity activity;

    public MoodAdapter(MoodActivity activity, int seed, int[] selectedPositions) {
        this.activity = activity;
        this.selectedPositions = selectedPositions;
        // Six slots per group, one for each item row after a label.
        choices = new int[][]{new int[6], new int[6], new int[6]};
        // 3 groups times 7 rows gives 21.
        selected = new boolean[iconSets.length * period];
        Random rand = new Random(seed);
        HashSet<Integer> set = new HashSet<>();
        // Pick six distinct entries per group, reproducible from the seed
        for (int c = 0; c < iconSets.length; c++) {
            int[] choice = choices[c];
            set.clear();
            // Loops until the set holds six distinct values; the set drops repeated draws. Each
            // group has 30 texts, so the loop always ends.
            while (set.size() < choice.length) {
                set.add(rand.nextInt(moodTexts[c].length));
            }
            int i = 0;
            // Values are copied in the set's iteration order, not the draw order, so the item
            // order within a group follows the set.
            for (int value : set) {
                choice[i++] = value;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 7 and 14 are label rows (type 1); every other position is an item row (type
        // 0).
        return position % period == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return selected.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the item layout and type 1 the label layout. Both bind to the same
        // holder class, which supplies textView and random.
        View view = activity.getLayoutInflater().inflate(viewType == 0 ? R.layout.item_mood : R.layout.item_mood_label, parent, false);
        MoodActivity$Adapter$VH vh = new MoodActivity$Adapter$VH(view);
        ButterKnife.bind(vh, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoodActivity$Adapter$VH h = (MoodActivity$Adapter$VH) holder;
        int type = getItemViewType(position);
        if (type == 0) {
            // Example: position 9 gives idx 1 and p 1, so both the text and the icon come from
            // index choices[1][1] of the second group. For item rows p runs from 0 to 5, because
            // remainder 0 is the label.
            int idx = position / 7;
            int p = position % 7 - 1;
            int[] choice = choices[idx];
            int[] text = moodTexts[idx];
            int[] icon = iconSets[idx];
            h.textView.setText(text[choice[p]]);
            // The icon is drawn above the text.
            h.textView.setCompoundDrawablesWithIntrinsicBounds(0, icon[choice[p]], 0, 0);
            h.textView.setSelected(selected[position]);
            int selectedPos = selectedPositions[idx];
            // Only the row whose position equals the group's stored value shows as selected.
            h.itemView.setSelected(position == selectedPos);
            h.itemView.setOnClickListener(new MoodClickListener(this, h, 0));
        } else {
            TextView textView = h.textView;
            // The label index comes from the holder's binding adapter position: positions 0, 7 and
            // 14 give 0, 1 and 2 into labels.
            int idx = h.getBindingAdapterPosition() / 7;
            textView.setText(labels[idx]);
            // The listener goes on the holder's random view, not on the whole row.
            h.random.setOnClickListener(new MoodClickListener(this, h, 1));
        }
    }
}
