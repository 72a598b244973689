/*
 * Drives a three-step style questionnaire in a RecyclerView. category selects a question title,
 * its option strings and its images, plus a selected array of matching length. switchCategory
 * saves the outgoing step, resets the selection and rebinds the list. saveSelection encodes the
 * checked options as letters in answers[category]. Category 0 uses one row layout and later
 * categories use another, chosen through getItemViewType.
 */
package com.ixtafen.color;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.inapp.incolor.R;

public final class StylePreferAdapter extends RecyclerView.Adapter {
    public final StylePreferActivity activity;
    /**
     * Index into titleIds, optionIds and imageIds. Valid values are 0, 1 and 2.
     */
    public int category = 0;

    public final int[] titleIds = new int[]{
            R.string.que4,
            R.string.que5,
            R.string.que6
    };
    /**
     * Row i here pairs with row i of imageIds position by position, so matching rows must have
     * equal lengths (10, 6 and 10).
     */
    public final int[][] optionIds = new int[][]{
            new int[]{
                    R.string.qa4_1,
                    R.string.qa4_2,
                    R.string.qa4_3,
                    R.string.qa4_4,
                    R.string.qa4_5,
                    R.string.qa4_6,
                    R.string.qa4_7,
                    R.string.qa4_8,
                    R.string.qa4_9,
                    R.string.qa4_10
            },
            new int[]{
                    R.string.qa5_1,
                    R.string.qa5_2,
                    R.string.qa5_3,
                    R.string.qa5_4,
                    R.string.qa5_5,
                    R.string.qa5_6
            },
            new int[]{
                    R.string.qa6_2,
                    R.string.qa6_3,
                    R.string.qa6_4,
                    R.string.qa6_5,
                    R.string.qa6_6,
                    R.string.qa6_7,
                    R.string.qa6_9,
                    R.string.qa6_8,
                    R.string.qa6_10,
                    R.string.qa6_12
            }
    };
    public final int[][] imageIds = new int[][]{
            new int[]{
                    R.drawable.img_artwork_01,
                    R.drawable.img_artwork_02,
                    R.drawable.img_artwork_03,
                    R.drawable.img_artwork_04,
                    R.drawable.img_artwork_05,
                    R.drawable.img_artwork_06,
                    R.drawable.img_artwork_07,
                    R.drawable.img_artwork_08,
                    R.drawable.img_artwork_09,
                    R.drawable.img_artwork_10
            },
            new int[]{
                    R.drawable.img_color_01,
                    R.drawable.img_color_02,
                    R.drawable.img_color_03,
                    R.drawable.img_color_04,
                    R.drawable.img_color_05,
                    R.drawable.img_color_06
            },
            new int[]{
                    R.drawable.img_brush_01,
                    R.drawable.img_brush_02,
                    R.drawable.img_brush_03,
                    R.drawable.img_brush_04,
                    R.drawable.img_brush_05,
                    R.drawable.img_brush_06,
                    R.drawable.img_brush_07,
                    R.drawable.img_brush_08,
                    R.drawable.img_brush_09,
                    R.drawable.img_brush_10
            }
    };
    /**
     * One encoded answer per category, sized from imageIds at 3. Entries stay null until their
     * step is saved.
     */
    public String[] answers = new String[imageIds.length];
    /**
     * Created by switchCategory, which must therefore run before the first bind.
     */
    public boolean[] selected;
    public boolean useImageLayout = false;

    public StylePreferAdapter(StylePreferActivity activity) {
        this.activity = activity;
    }

    /**
     * Letters follow option index: checked options 0, 2 and 3 give "ACD", and no checks give an
     * empty string. It writes to the current category, so it must run before category changes.
     */
    public void saveSelection() {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<selected.length; i++) {
            if (selected[i]) {
                sb.append((char) ('A' + i));
            }
        }
        answers[category] = sb.toString();
    }

    public void switchCategory(int category, boolean force) {
        // Skipped for category 0 and when force is set. The answer saved belongs to the outgoing
        // step, because this.category still holds the old value here. For example, moving to 1
        // saves step 0.
        if (category > 0 && !force) {
            saveSelection();
        }
        // Resets the scroll position and disables the button until an option is checked. selected
        // is replaced with a fresh all-false array sized for the new step, for example 6 entries
        // for category 1.
        activity.recyclerView.scrollToPosition(0);
        activity.button.setEnabled(false);
        selected = new boolean[optionIds[category].length];
        activity.title.setText(titleIds[category]);
        this.category = category;
        // Category 0 rows get the default view type 0, and the others get 1.
        useImageLayout = category != 0;
        // A full refresh is needed because both the item count and the view type change with the
        // category.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 maps to item_style_prefer_image2, and anything else maps to
        // item_style_prefer_image.
        int layoutId = viewType == 1 ? R.layout.item_style_prefer_image2 : R.layout.item_style_prefer_image;
        StylePreferActivity.ViewHolder vh = new StylePreferActivity.ViewHolder(activity.getLayoutInflater().inflate(layoutId, parent, false));
        // ButterKnife binds the holder's view fields to the inflated row.
        ButterKnife.bind(vh, vh.itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StylePreferActivity.ViewHolder vh = (StylePreferActivity.ViewHolder) holder;
        vh.im.setImageURI(UriUtil.getUriForResourceId(imageIds[category][position]));
        vh.textView.setText(optionIds[category][position]);
        // The checked state comes from selected rather than from the recycled view, so reused rows
        // show the right state. select may be null, in which case it is skipped.
        vh.textView.setChecked(selected[position]);
        if(vh.select != null) {
            vh.select.setSelected(vh.textView.isChecked());
        }
        // A new listener is created on every bind, capturing this holder and position.
        vh.itemView.setOnClickListener(new StyleClickListener(this, vh, position));
    }

    @Override
    public int getItemViewType(int position) {
        // super returns 0, so only the image-layout flag produces type 1.
        return useImageLayout ? 1 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The current category's option count: 10, 6 or 10.
        return optionIds[category].length;
    }
}
