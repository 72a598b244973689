/*
 * Handles two kinds of tap, chosen by `type`. Type 0 is a work cell's menu button in WorkAdapter.
 * Any other type selects a cell in ImagenStyleAdapter.
 */
package com.ixtafen.color.ai;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.widget.ContextMenuManager;
import com.ixtafen.color.widget.ContextMenu.MenuAction;

import com.ixtafen.color.CreationPatternClickListener;
import com.ixtafen.color.MenuActionCallback;
import com.ixtafen.color.data.Pattern;

import java.io.File;
import java.util.EnumSet;

public final class WorkMenuClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public WorkMenuClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.type = i;
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WorkAdapter workAdapter = (WorkAdapter) this.adapter;
                GenWorkAdapter$ViewHolder genWorkAdapter$ViewHolder = (GenWorkAdapter$ViewHolder) this.holder;
                int adapterPosition = genWorkAdapter$ViewHolder.getAdapterPosition();
                if (adapterPosition >= 0) {
                    // The selection is recorded only for works with a snapshot; otherwise the
                    // earlier selection fields stay as they were.
                    if (!workAdapter.isSnapshotMissing(adapterPosition)) {
                        Pattern pattern = (Pattern) workAdapter.patterns.get(adapterPosition);
                        workAdapter.selectedPosition = adapterPosition;
                        workAdapter.snapshotUri = Uri.fromFile(new File(pattern.getSnapshotPath()));
                        workAdapter.selectedUpdatedAt = pattern.getUpdatedAt();
                    }
                    ImageView imageView = genWorkAdapter$ViewHolder.menu;
                    if (workAdapter.menuCallback != null) {
                        // Copy is offered only when a snapshot exists, and delete is always
                        // offered. The built-in menu below is then skipped.
                        workAdapter.menuCallback.onShowMenu(imageView, adapterPosition, !workAdapter.isSnapshotMissing(adapterPosition), true);
                        return;
                    }
                    CreationPatternClickListener clickListener = (CreationPatternClickListener) workAdapter.listener;
                    EnumSet<MenuAction> actions = EnumSet.of(MenuAction.DELETE);
                    actions.add(MenuAction.WALLPAPER);
                    actions.add(MenuAction.PRINT_VIP);
                    // Delete, wallpaper, print and feedback are always offered; copy and share are
                    // added only when a snapshot exists.
                    actions.add(MenuAction.FEEDBACK);
                    // copy and share need a finished snapshot
                    if (!clickListener.fragment.adapter.isSnapshotMissing(adapterPosition)) {
                        actions.add(MenuAction.COPY);
                        actions.add(MenuAction.SHARE);
                    }
                    ContextMenuManager.getInstance().showContextMenuFromView(actions, imageView, adapterPosition, new MenuActionCallback(clickListener, 2));
                }
                return;
            default:
                ImagenStyleAdapter imagenStyleAdapter = (ImagenStyleAdapter) this.adapter;
                ImagenActivity$ItemAdapter$VH imagenActivity$ItemAdapter$VH = (ImagenActivity$ItemAdapter$VH) this.holder;
                // Suppose cell 2 was selected and cell 5 is tapped. Cell 5 is highlighted at once,
                // `selectedPosition` becomes 5, and notifyItemChanged(2) rebinds cell 2 so
                // onBindViewHolder clears its highlight.
                boolean z = imagenActivity$ItemAdapter$VH.getBindingAdapterPosition() == imagenStyleAdapter.selectedPosition;
                imagenActivity$ItemAdapter$VH.imageView.setSelected(!z);
                imagenActivity$ItemAdapter$VH.text.setSelected(!z);
                int i = imagenStyleAdapter.selectedPosition;
                imagenStyleAdapter.selectedPosition = imagenActivity$ItemAdapter$VH.getBindingAdapterPosition();
                imagenStyleAdapter.notifyItemChanged(i);
                // `showText` decides whether the pick is a style index or a size index.
                if (imagenStyleAdapter.showText) {
                    imagenStyleAdapter.activity.styleIndex = imagenStyleAdapter.selectedPosition;
                    return;
                } else {
                    imagenStyleAdapter.activity.sizeIndex = imagenStyleAdapter.selectedPosition;
                    return;
                }
        }
    }
}
