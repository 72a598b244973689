/*
 * Drives the tool detail panel: a row of 13 tool icons, a pager, title and description texts, a
 * lock container and an action button. All of them are indexed by the header-free tool index from
 * BrushAdapter. selectTool is the entry point, reached through apply and from ApplyBrushTask. It
 * moves the pager, highlights the icon, keeps the chosen BrushItem in selected, and sets the
 * button from that item's lock and VIP flags. ApplyBrushTask later reads selected to find the
 * brush to unlock.
 */
package app.brush2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.color.ui.MultiClickListener;
import com.ixtafen.color.color.Color2Fragment;
import com.inapp.incolor.R;

public final class ToolDetailAdapter extends RecyclerView.Adapter implements TextureApplyListener {
    public final Color2Fragment fragment;
    public final BrushAdapter brushAdapter;
    public final View container;
    public final TextView actionButton;
    public final ViewPager2 pager;
    public final TextView titleView;
    public final TextView descView;
    /**
     * These three arrays run parallel to BrushAdapter's build order, 13 entries each, so one index
     * names the same tool everywhere.
     */
    public final int[] toolIconRes = {
            R.drawable.tool_eraser2,
            R.drawable.tool_fill2,
            R.drawable.tool_pencil2,
            R.drawable.tool_gradient2,
            R.drawable.tool_crayon2,
            R.drawable.tool_watercolor12,
            R.drawable.tool_watercolor22,
            R.drawable.tool_brush2,
            R.drawable.tool_soft_brush2,
            R.drawable.tool_spray2,
            R.drawable.tool_marker2,
            R.drawable.tool_glow2,
            R.drawable.tool_scraper2,
    };
    public final int[] toolNameRes = {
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
    public final int[] toolDescRes = {
            R.string.tool_desc_1,
            R.string.tool_desc_2,
            R.string.tool_desc_3,
            R.string.tool_desc_4,
            R.string.tool_desc_5,
            R.string.tool_desc_6,
            R.string.tool_desc_7,
            R.string.tool_desc_8,
            R.string.tool_desc_9,
            R.string.tool_desc_10,
            R.string.tool_desc_11,
            R.string.tool_desc_12,
            R.string.tool_desc_13,
    };
    /**
     * A value of -1 means no icon is highlighted. lastIndex also starts at -1, so the first
     * selectTool call always runs.
     */
    public int selectedIndex = -1;
    public BrushItem selected;
    public int lastIndex;

    public ToolDetailAdapter(@NonNull Color2Fragment fragment, @NonNull BrushAdapter adapter, @NonNull View container, @NonNull TextView actionButton, @NonNull ViewPager2 pager, @NonNull TextView titleView, @NonNull TextView descView) {
        lastIndex = -1;
        this.fragment = fragment;
        brushAdapter = adapter;
        this.container = container;
        this.actionButton = actionButton;
        this.pager = pager;
        this.titleView = titleView;
        this.descView = descView;
    }

    public void showTool(int tool, boolean animate) {
        // The pager moves only while idle, so a swipe in progress is not overridden; the title and
        // description update either way.
        if (pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
            pager.setCurrentItem(tool, animate);
        }
        // The tool must lie in 0 to 12, or these array reads throw ArrayIndexOutOfBoundsException.
        String name = fragment.getResources().getString(toolNameRes[tool]);
        titleView.setText(name);
        descView.setText(toolDescRes[tool]);
    }

    public void selectTool(int tool) {
        BrushAdapter brushAdapter = this.brushAdapter;
        BrushItem item = brushAdapter.findNonHeaderItem(tool);
        if (item == null) return;
        // Selecting the tool that is already current changes nothing.
        if (lastIndex != tool) {
            lastIndex = tool;
            showTool(tool, false);

            int lastSelectedIndex = selectedIndex;
            if (lastSelectedIndex != tool) {
                selectedIndex = tool;
                notifyItemChanged(tool);
                notifyItemChanged(lastSelectedIndex);
            }

            selected = brushAdapter.findNonHeaderItem(tool);
            // For premium users these two views keep whatever visibility they already had.
            if (!fragment.premiumUnlocked) {
                // A locked tool shows the lock container and hides the button. A VIP tool keeps
                // the button's space but makes it invisible. Otherwise the button shows.
                container.setVisibility(selected.locked ? View.VISIBLE : View.GONE);
                actionButton.setVisibility(selected.locked ? View.GONE : selected.vip ? View.INVISIBLE : View.VISIBLE);
            }
            // The brush list's highlighted position counts headers, so it is converted before
            // comparing. Example: selectedIndex 3 becomes tool 2, so choosing tool 2 while it is
            // unlocked disables the button and shows in_use.
            int toolPosition = BrushAdapter.toItemPosition(brushAdapter.selectedIndex);
            // Only the tool already in use is shown as disabled
            boolean enabled = selected.locked || tool != toolPosition;
            actionButton.setEnabled(enabled);
            actionButton.setText(enabled ? R.string.use : R.string.in_use);
        }
    }

    @Override
    public int getItemCount() {
        return toolIconRes.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolDetailHolder h = (ToolDetailHolder) holder;
        h.image.setSelected(position == selectedIndex);
        h.image.setImageResource(toolIconRes[position]);
        h.selectMark.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        h.itemView.setOnClickListener(new MultiClickListener(this, h, brushAdapter, container, actionButton, 3));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View itemView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_color_tool_details, parent, false);
        ToolDetailHolder holder = new ToolDetailHolder(itemView);
        holder.image = itemView.findViewById(R.id.im);
        holder.selectMark = itemView.findViewById(R.id.select);
        return holder;
    }

    /** The tool at this position was picked in the brush list (CallbackAdapter kind 1). */
    @Override
    public void apply(int position) {
        selectTool(position);
    }
}
