/*
 * Builds the brush picker list. Thirteen tools are described by parallel arrays that share one
 * index: brush image, preview, name and tool id. Each becomes a BrushItem whose lock and VIP flags
 * come from the fragment's premium state and the pattern's stored unlock list, and five header
 * rows are then inserted. selectedIndex is a list position that counts headers, while
 * toItemPosition and findNonHeaderItem convert to and from the header-free tool index used by
 * ToolDetailAdapter and ApplyBrushTask.
 */
package app.brush2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.DialogActionListener;
import app.ui.BrushType;
import app.util.AppHelper;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.paintboard.Brush;
import com.ixtafen.widget.RoundOutlineProvider;
import com.inapp.incolor.R;
import util.functional.SingleArgAction;

import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class BrushAdapter extends RecyclerView.Adapter {
    public final ArrayList<BrushItem> items;
    public int selectedIndex;
    public SingleArgAction callback;
    public final Color2Fragment fragment;
    public final boolean newUser;

    public BrushAdapter(@NonNull Color2Fragment fragment) {
        this.fragment = fragment;
        // This is a list position that counts headers. Position 2 is the second tool (img_fill)
        // and position 3 the third (img_pencil).
        selectedIndex = fragment.referredFromEdit ? 3 : 2;
        // A saved Color2Fragment.lastSelectedIndex replaces the default only when coming from edit
        // and only when it is zero or more.
        if (fragment.referredFromEdit && Color2Fragment.lastSelectedIndex >= 0) {
            selectedIndex = Color2Fragment.lastSelectedIndex;
        }
        items = new ArrayList<>();
        int[] brushRes = new int[]{
                R.drawable.b_1,
                R.drawable.b_2,
                R.drawable.b_3,
                R.drawable.b_4,
                R.drawable.b_5,
                R.drawable.b_6,
                R.drawable.b_7,
                R.drawable.b_8,
                R.drawable.b_9,
                R.drawable.b_10,
                R.drawable.b_11,
                R.drawable.b_12,
                R.drawable.b_13,
        };
        int[] previewRes = new int[]{
                R.drawable.img_eraser,
                R.drawable.img_fill,
                R.drawable.img_pencil,
                R.drawable.img_gradient,
                R.drawable.img_crayon,
                R.drawable.img_watercolor_1,
                R.drawable.img_watercolor_2,
                R.drawable.img_brush0,
                R.drawable.img_soft,
                R.drawable.img_spray,
                R.drawable.img_marker,
                R.drawable.img_glow,
                R.drawable.img_scraper,
        };
        int[] nameRes = new int[]{
                R.string.eraser,
                R.string.bucket,
                R.string.qa6_2,
                R.string.gradient_fill,
                R.string.qa6_6,
                R.string.qa6_7,
                R.string.qa6_8,
                R.string.qa6_9,
                R.string.qa6_3,
                R.string.qa6_10,
                R.string.qa6_4,
                R.string.qa6_5,
                R.string.qa6_12,
        };
        // Both arrays start all false, so with premium unlocked no tool is locked or VIP.
        boolean[] locked = new boolean[previewRes.length];
        boolean[] vip = new boolean[previewRes.length];
        int versionCode = PrefsUtil.getInt(this.fragment.getActivity(), 0, "versionCode");
        float[] possibilities = AppHelper.defaultPossibilities;

        // A non-premium user counts as new when the stored versionCode is 0 or below, or 80 or
        // above.
        newUser = !fragment.premiumUnlocked && (versionCode <= 0 || versionCode >= 80);
        if (!fragment.premiumUnlocked) {
            String[] lockResources = new String[previewRes.length];
            Resources res = fragment.getResources();
            for (int i = 0; i < previewRes.length; i++) {
                lockResources[i] = res.getResourceEntryName(previewRes[i]);
            }
            // Matching is by substring: a tool counts as unlocked when its entry name appears
            // anywhere in this comma-separated string.
            String validBrushes = fragment.pattern.getUnlockBrushes();
            if (TextUtils.isEmpty(validBrushes)) {
                validBrushes = "";
            }
            // These are build indices, counted before headers are inserted. VIP marks img_spray,
            // img_marker and img_glow. New users must unlock img_gradient through img_soft; other
            // users only the two watercolors.
            int[] vipIndices = new int[]{9, 10, 11};
            int[] freeIndices = newUser ? new int[]{3, 4, 5, 6, 7, 8} : new int[]{5, 6};
            for (int i : freeIndices) {
                locked[i] = !validBrushes.contains(lockResources[i]);
            }
            for (int i : vipIndices) {
                vip[i] = true;
            }
        }
        BrushType[] types = new BrushType[previewRes.length];
        Arrays.fill(types, BrushType.BRUSH);
        types[1] = BrushType.BUCKET;
        types[2] = BrushType.GRADIENT;
        // These are tool ids, not positions, and selectToolId and ApplyBrushTask match on them.
        // Example: the fifth tool, img_crayon, has id 3, and the eraser uses Brush.MAX_INDEX.
        int[] ids = new int[]{
                Brush.MAX_INDEX,
                -1,
                2,
                -2,
                3,
                1,
                0,
                5,
                9,
                6,
                4,
                8,
                7
        };
        int[] positions = new int[]{
                2,
                0,
                1,
                5,
                12,
                7,
                11,
                6,
                4,
                8,
                3,
                9,
                10
        };
        for (int i = 0; i < previewRes.length; i++) {
            int item = previewRes[i];
            int res = brushRes[i];
            int name = nameRes[i];
            boolean lock = locked[i];
            boolean isVip = vip[i];
            BrushType type = types[i];
            int id = ids[i];
            int pos = positions[i];
            BrushItem bi = new BrushItem();
            bi.previewRes = item;
            bi.iconRes = res;
            bi.titleRes = name;
            bi.locked = lock;
            bi.vip = isVip;
            bi.toolId = id;
            fragment.getResources().getResourceEntryName(item);
            items.add(bi);
        }
        // Section headers
        items.add(0, new BrushItem(R.string.cgroup1));
        // Each insert index accounts for headers already added. The 18-row result has headers at
        // 0, 4, 11, 14 and 16, the same positions toItemPosition subtracts.
        items.add(4, new BrushItem(R.string.paint));
        items.add(11, new BrushItem(R.string.ink));
        items.add(14, new BrushItem(R.string.shine));
        items.add(16, new BrushItem(R.string.blender));
    }

    // Converts a list position to a tool index by skipping the header rows
    public static int toItemPosition(int position) {
        // Only headers strictly before the position are subtracted. Position 5 (img_gradient)
        // passes 0 and 4, so it returns 3, and position 17 returns 12. A header's own position
        // maps to the tool that follows it.
        int[] headers = new int[]{0, 4, 11, 14, 16};
        int offset = 0;
        for (int header : headers) {
            if (position > header) {
                offset++;
            }
        }
        return position - offset;
    }

    @Nullable
    public BrushItem findNonHeaderItem(int position) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).header) {
                if (count == position) {
                    return items.get(i);
                }
                count++;
            }
        }
        return null;
    }

    /**
     * The first row whose toolId matches becomes highlighted, and both the old and new rows are
     * redrawn. An id that no row carries leaves the selection unchanged.
     */
    public void selectToolId(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toolId != id) continue;
            int last = selectedIndex;
            selectedIndex = i;
            notifyItemChanged(i);
            notifyItemChanged(last);
            break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BrushItem item = items.get(position);
        // Type 2 marks a header and 0 a tool, and onCreateViewHolder picks the layout from this
        // value.
        return item.header ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrushViewHolder vh = (BrushViewHolder) holder;
        BrushItem item = items.get(position);
        // Header rows bind only their title.
        if (getItemViewType(position) != 0) {
            vh.titleText.setText(item.titleRes);
        } else {
            vh.previewImage.setOutlineProvider(new RoundOutlineProvider(3));
            vh.previewImage.setClipToOutline(true);
            vh.toolImage.setImageResource(item.previewRes);
            vh.previewImage.setImageResource(item.iconRes);
            vh.titleText.setText(item.titleRes);
            // The corner badge shows for locked, VIP or selected tools. Its icon follows a
            // priority order: the ad icon when locked, else the VIP medal, else the check mark.
            boolean showSelect = item.locked || position == selectedIndex || item.vip;
            vh.selectImage.setVisibility(showSelect ? View.VISIBLE : View.INVISIBLE);
            int resId = item.locked ? R.drawable.img_ad_2 : item.vip ? R.drawable.ic_medal_vip : R.drawable.img_gou_2;
            vh.selectImage.setImageResource(resId);
            vh.itemView.setSelected(position == selectedIndex);
            vh.itemView.setOnClickListener(new DialogActionListener(this, vh, item, 4));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        int layout = type == 0 ? R.layout.item_sheet_brush2 : R.layout.item_label_brush;
        View itemView = fragment.getActivity().getLayoutInflater().inflate(layout, parent, false);
        BrushViewHolder holder = new BrushViewHolder(itemView);
        holder.toolImage = itemView.findViewById(R.id.tool);
        // The header layout has no R.id.tool, so its root view is itself the title TextView. The
        // image fields stay null for headers, and binding never touches them.
        if (holder.toolImage == null) {
            holder.titleText = (TextView) itemView;
        } else {
            holder.previewImage = itemView.findViewById(R.id.preview);
            holder.titleText = itemView.findViewById(butterknife.R.id.text);
            holder.selectImage = itemView.findViewById(R.id.select);
        }
        return holder;
    }
}
