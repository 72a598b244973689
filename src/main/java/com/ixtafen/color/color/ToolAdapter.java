/*
 * Builds the drawing tools shown in the coloring screen's tool strip and binds each one to a row
 * with an icon, a badge and a size seek bar. The constructor creates fourteen ToolItems from
 * parallel arrays, marks tools named in the fragment's unlock string, then picks the visible
 * subset: on phones the first thirteen, otherwise the first four plus the last item, reversed.
 * Binding attaches touch, seek bar, click and layout listeners that share this adapter, its
 * fragment and the row's ToolItem. The layout listener calls styleSeekBar once a bar has a width,
 * and selectedIndex and selectedHolder decide how the selected row is bound.
 */
package com.ixtafen.color.color;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.brush2.ToolItem;
import app.clicks.ClickHandler;
import app.util.AppHelper;
import butterknife.ButterKnife;

import com.ixtafen.color.OvalOverlayDrawable;
import com.ixtafen.paintboard.Brush;
import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ToolAdapter extends RecyclerView.Adapter {
    /**
     * Supplies resources, the phone layout flag, premium state, the unlock string and the current
     * tint color.
     */
    public final Color2Fragment fragment;
    /**
     * Position in tools, the visible and possibly reversed list, not an index into toolItems.
     */
    public int selectedIndex;
    /**
     * While this is null, binding the selected row performs a click on it instead of only marking
     * it selected.
     */
    public Color2Fragment$ToolAdapter$VH selectedHolder;
    public final ToolItem[] toolItems;
    /**
     * Indexed by badge level in onBindViewHolder; levels 0 and 1 both show index 0, and 2 or 3
     * pick that entry, so a level above 3 would be out of range.
     */
    public final int[] badgeIcons = {
            android.R.color.transparent,
            R.drawable.play_img_choose,
            R.drawable.play_img_ad_00,
            R.drawable.ic_medal_vip2,
    };
    /**
     * Visible tools in display order; positions passed to the adapter index into this list.
     */
    public final ArrayList<ToolItem> tools = new ArrayList<>();

    /**
     * Walks the view tree depth first in child order and appends every SeekBar it reaches; group
     * views are searched but never added themselves.
     */
    public static void collectSeekBars(View v, ArrayList<SeekBar> list) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectSeekBars(vg.getChildAt(i), list);
            }
        } else if (v instanceof SeekBar) {
            list.add((SeekBar) v);
        }
    }

    /**
     * Rebuilds the bar's track and thumb at the small tune height using the current tint color,
     * keeping the bar's current progress.
     */
    public void styleSeekBar(SeekBar seekBar) {
        final Resources resources = fragment.getResources();
        final int seekBarHeight = resources.getDimensionPixelSize(R.dimen.tune_size_small);
        final int progress = seekBar.getProgress();
        seekBar.setProgressDrawable(
                AppHelper.createSeekBarDrawable(
                        seekBar,
                        seekBarHeight,
                        fragment.tintView.getColor(),
                        fragment.phoneLayout
                )
        );
        Drawable thumbDrawable = resources.getDrawable(R.drawable.slidepoint);
        OvalOverlayDrawable thumb = new OvalOverlayDrawable(thumbDrawable, fragment.tintView.getColor());
        seekBar.setThumb(thumb);
        // Going to 0 first makes the next call a real change, so the bar redraws with the new
        // drawables at the saved value even when that value was already set.
        seekBar.setProgress(0);
        seekBar.setProgress(progress);
    }

    public ToolAdapter(Color2Fragment fragment) {
        this.fragment = fragment;
        // Premium users get 1 for every tool that uses these values; otherwise the middle tools
        // get 2 and the spray, marker and glow tools get 3, passed as the sixth ToolItem argument.
        int freePermission = fragment.premiumUnlocked ? 1 : 2;
        int freePermission2 = fragment.premiumUnlocked ? 1 : 3;
        // Entry i goes with tool i as its seventh ToolItem argument; thirteen entries cover the
        // first thirteen tools, and the fourteenth item uses Integer.MAX_VALUE instead.
        int[] paintBrushToolIndex = {
                Brush.MAX_INDEX, -1, 2, -2, 3, 1, 0, 5, 9, 6, 4, 8, 7
        };
        // ResourceIds, clickedResourceIds and toolNames are parallel arrays of fourteen entries,
        // where index i always describes tool i.
        int[] resourceIds = {
                R.drawable.tool_eraser,
                R.drawable.tool_fill,
                R.drawable.tool_pencil,
                R.drawable.tool_gradient,
                R.drawable.tool_crayon,
                R.drawable.tool_watercolor1,
                R.drawable.tool_watercolor2,
                R.drawable.tool_brush,
                R.drawable.tool_soft_brush,
                R.drawable.tool_spray,
                R.drawable.tool_marker,
                R.drawable.tool_glow,
                R.drawable.tool_scraper,
                R.drawable.ic_brush_more
        };
        int[] clickedResourceIds = {
                R.drawable.play_ic_eraser_x,
                R.drawable.play_ic_fill_x,
                R.drawable.play_ic_pencil_x,
                R.drawable.play_ic_gradient_x,
                R.drawable.play_ic_crayon_x,
                R.drawable.play_ic_watercolor_1_x,
                R.drawable.play_ic_watercolor_2_x,
                R.drawable.play_ic_brush_x,
                R.drawable.play_ic_soft_brush_x,
                R.drawable.play_ic_spray_x,
                R.drawable.play_ic_marker_x,
                R.drawable.play_ic_glow_x,
                R.drawable.play_ic_scraper_x,
                R.drawable.ic_brush_more
        };
        int[] toolNames = {
                R.string.eraser,
                R.string.bucket,
                R.string.qa6_2,
                R.string.gradient_fill,
                R.string.qa6_6,
                R.string.qa6_7,
                R.string.qa6_8,
                R.string.qa6_10,
                R.string.qa6_3,
                R.string.qa6_10,
                R.string.qa6_4,
                R.string.qa6_5,
                R.string.qa6_12,
                R.string.eraser
        };
        // The phone layout swaps in the alternate icon set and clears badge icon 1, which is this
        // adapter's own array.
        if (fragment.phoneLayout) {
            resourceIds = new int[]{
                    R.drawable.tool_eraser_t,
                    R.drawable.tool_fill_t,
                    R.drawable.tool_pencil_t,
                    R.drawable.tool_gradient_t,
                    R.drawable.tool_crayon_t,
                    R.drawable.tool_watercolor1_t,
                    R.drawable.tool_watercolor2_t,
                    R.drawable.tool_brush_t,
                    R.drawable.tool_soft_brush_t,
                    R.drawable.tool_spray_t,
                    R.drawable.tool_marker_t,
                    R.drawable.tool_glow_t,
                    R.drawable.tool_scraper_t,
                    R.drawable.ic_brush_more
            };
            badgeIcons[1] = android.R.color.transparent;
        }

        Resources resources = fragment.getResources();
        // Each item also gets the resource entry name of its image drawable; the unlock check
        // below tests the item's entryName against the fragment's unlock string.
        toolItems = new ToolItem[]{
                new ToolItem(
                        resourceIds[0],
                        clickedResourceIds[0],
                        toolNames[0],
                        resources.getResourceEntryName(R.drawable.img_eraser),
                        true,
                        1,
                        paintBrushToolIndex[0]
                ),
                new ToolItem(
                        resourceIds[1],
                        clickedResourceIds[1],
                        toolNames[1],
                        resources.getResourceEntryName(R.drawable.img_fill),
                        false,
                        1,
                        paintBrushToolIndex[1]
                ),
                new ToolItem(
                        resourceIds[2],
                        clickedResourceIds[2],
                        toolNames[2],
                        resources.getResourceEntryName(R.drawable.img_pencil),
                        true,
                        1,
                        paintBrushToolIndex[2]
                ),
                new ToolItem(
                        resourceIds[3],
                        clickedResourceIds[3],
                        toolNames[3],
                        resources.getResourceEntryName(R.drawable.img_gradient),
                        false,
                        freePermission,
                        paintBrushToolIndex[3]
                ),
                new ToolItem(
                        resourceIds[4],
                        clickedResourceIds[4],
                        toolNames[4],
                        resources.getResourceEntryName(R.drawable.img_crayon),
                        true,
                        freePermission,
                        paintBrushToolIndex[4]
                ),
                new ToolItem(
                        resourceIds[5],
                        clickedResourceIds[5],
                        toolNames[5],
                        resources.getResourceEntryName(R.drawable.img_watercolor_1),
                        true,
                        freePermission,
                        paintBrushToolIndex[5]
                ),
                new ToolItem(
                        resourceIds[6],
                        clickedResourceIds[6],
                        toolNames[6],
                        resources.getResourceEntryName(R.drawable.img_watercolor_2),
                        true,
                        freePermission,
                        paintBrushToolIndex[6]
                ),
                new ToolItem(
                        resourceIds[7],
                        clickedResourceIds[7],
                        toolNames[7],
                        resources.getResourceEntryName(R.drawable.img_brush0),
                        true,
                        freePermission,
                        paintBrushToolIndex[7]
                ),
                new ToolItem(
                        resourceIds[8],
                        clickedResourceIds[8],
                        toolNames[8],
                        resources.getResourceEntryName(R.drawable.img_soft),
                        true,
                        freePermission,
                        paintBrushToolIndex[8]
                ),
                new ToolItem(
                        resourceIds[9],
                        clickedResourceIds[9],
                        toolNames[9],
                        resources.getResourceEntryName(R.drawable.img_spray),
                        true,
                        freePermission2,
                        paintBrushToolIndex[9]
                ),
                new ToolItem(
                        resourceIds[10],
                        clickedResourceIds[10],
                        toolNames[10],
                        resources.getResourceEntryName(R.drawable.img_marker),
                        true,
                        freePermission2,
                        paintBrushToolIndex[10]
                ),
                new ToolItem(
                        resourceIds[11],
                        clickedResourceIds[11],
                        toolNames[11],
                        resources.getResourceEntryName(R.drawable.img_glow),
                        true,
                        freePermission2,
                        paintBrushToolIndex[11]
                ),
                new ToolItem(
                        resourceIds[12],
                        clickedResourceIds[12],
                        toolNames[12],
                        resources.getResourceEntryName(R.drawable.img_scraper),
                        true,
                        1,
                        paintBrushToolIndex[12]
                ),
                new ToolItem(
                        resourceIds[13],
                        clickedResourceIds[13],
                        toolNames[13],
                        resources.getResourceEntryName(R.drawable.ic_brush_more),
                        false,
                        0,
                        Integer.MAX_VALUE
                )
        };
        final String unlockBrushes = fragment.pattern.getUnlockBrushes();
        // Only for non-premium users with a non-empty unlock string: a tool whose entryName
        // appears anywhere in that string, as a substring, gets badge 1, which binding shows with
        // icon 0.
        if (!fragment.premiumUnlocked && !TextUtils.isEmpty(unlockBrushes)) {
            for (int i = 0; i < toolItems.length; i++) {
                ToolItem tool = toolItems[i];
                if (unlockBrushes.contains(tool.entryName)) {
                    tool.badge = 1;
                }
            }
        }
        // Phones show every item except the last, giving 13; other layouts take only the first 4.
        final int length = fragment.phoneLayout ? toolItems.length - 1 : 4;
        tools.addAll(Arrays.asList(toolItems).subList(0, length));
        if(fragment.phoneLayout) {
            selectedIndex = fragment.referredFromEdit ? 2 : 1;
        } else {
            // The last item is appended and the list reversed, giving last, item 3, item 2, item
            // 1, item 0, so position 0 is the special row handled in binding.
            tools.add(toolItems[toolItems.length - 1]);
            Collections.reverse(tools);
            // Both layouts select the same tool: phone position 1 and tablet position 3 are both
            // item 1, and phone 2 and tablet 2 are both item 2 when referred from edit.
            selectedIndex = fragment.referredFromEdit ? 2 : 3;
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the fragment's activity, so rows can only be created while the fragment
        // is attached.
        View v = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_color_tool, parent, false);
        Color2Fragment$ToolAdapter$VH holder = new Color2Fragment$ToolAdapter$VH(v);
        ButterKnife.bind(holder, v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Color2Fragment$ToolAdapter$VH vh = (Color2Fragment$ToolAdapter$VH) holder;
        final ToolItem tool = tools.get(position);
        vh.im.setImageResource(tool.iconRes);
        // On non-phone layouts position 0 is the extra last item: it gets its own click handler,
        // no size bar, no selection and no badge icon.
        if (!fragment.phoneLayout && position == 0) {
            vh.itemView.setOnClickListener(new ClickHandler(ToolAdapter.this, 20));
            vh.size.setVisibility(View.GONE);
            vh.itemView.setSelected(false);
            vh.im.setSelected(false);
            vh.badge.setImageResource(badgeIcons[0]);
        } else {
            // The holder keeps the tool's badge so its listeners can read it without the ToolItem.
            vh.badgeLevel = tool.badge;
            vh.size.setOnTouchListener(new ToolTouchListener(vh));
            vh.size.setOnSeekBarChangeListener(new ToolSeekBarListener(ToolAdapter.this, tool));
            // Styling needs a measured width, so an unmeasured bar gets a one-shot layout listener
            // that styles it and sets layoutDone.
            if (!vh.layoutDone && vh.size.getWidth() <= 0) {
                vh.size.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ToolLayoutListener(vh, ToolAdapter.this, tool));
            }
            vh.itemView.setOnClickListener(new ToolClickListener(vh, ToolAdapter.this, tool));
            float p = tool.progress;
            // Zero, negative and NaN progress all fall back to 0.5; with a max of 100, 0.5 gives
            // 50 and 0.3 gives 30.
            if (!(p > 0.0f)) {
                p = 0.5f;
            }
            vh.size.setProgress(Math.round(p * vh.size.getMax()));

            if (position == selectedIndex) {
                // With no holder selected yet, the row is cleared and clicked so its click
                // listener handles the first selection; otherwise it is only marked selected and
                // shows the size bar when the tool allows it.
                if (selectedHolder == null) {
                    vh.itemView.setSelected(false);
                    vh.itemView.performClick();
                } else {
                    vh.im.setSelected(true);
                    vh.itemView.setSelected(true);
                    vh.size.setVisibility(tool.showSize ? View.VISIBLE : View.GONE);
                }
            } else {
                // Every row other than selectedIndex is bound as unselected with its size bar
                // hidden, so a recycled holder loses any stale selection.
                vh.im.setSelected(false);
                vh.itemView.setSelected(false);
                vh.size.setVisibility(View.GONE);
            }

            // Badge levels of 1 or less map to index 0, the transparent icon; for example badge 3
            // shows badgeIcons[3].
            int level = tool.badge > 1 ? tool.badge : 0;
            vh.badge.setImageResource(badgeIcons[level]);
            // Tool names are set only on phones; other layouts leave the name view untouched.
            if (fragment.phoneLayout) {
                vh.name.setText(tool.nameRes);
            }
        }
    }
}
