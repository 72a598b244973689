package com.ixtafen.color.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;
import app.brush2.ToolMode;
import app.util.AppHelper;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.PremiumActivity;
import com.ixtafen.color.popup.PopupFragment;
import com.inapp.incolor.R;

/**
 * Connects the pixel-art palette to the activity. A chosen colour becomes the board's drawing
 * colour and switches the eraser back to drawing. A long-pressed slot opens the colour picker,
 * whose result returns through PixelArtCallbacks. A reset request shows either an unlock dialog
 * with subscribe and watch-ad options or the premium screen.
 */
public final class PixelArtColorListener implements ColorSelectionListener {

    public final PixelArtActivity activity;

    public PixelArtColorListener(PixelArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(ColorItem color, int position) {
        // color1 is the value drawn with; both the activity field and the board view get it.
        int value = color.color1;
        PixelArtActivity self = activity;
        self.selectedColor = value;
        self.createBoardView.setSelectedColor(value);
        self.hideClickView2.setVisibility(View.INVISIBLE);
        // Picking a colour while erasing switches to drawing: the tool icon goes to level 5, the
        // visible tool button is swapped and the pen becomes the active tool.
        if (self.currentTool == ToolMode.ERASE) {
            self.currentTool = ToolMode.DRAW;
            self.toolImage.setImageLevel(5);
            self.pen.setVisibility(View.GONE);
            self.eraser.setVisibility(View.VISIBLE);
            self.activeTool = self.pen;
        }
    }

    @Override
    public final void onSelectIndex(int index) {
        PixelArtActivity self = activity;
        // The slot is saved first so that applyColor knows which entry the picked colour replaces.
        self.selectedSlot = index;
        // The picker starts from the current colour; passing this as the callback target lets
        // PixelArtCallbacks reach the activity.
        PopupFragment.showColorPicker(self.getFragmentManager(), new PixelArtCallbacks(this), self.selectedColor);
    }

    @Override
    public final void onReset() {
        PixelArtActivity self = activity;
        // The ad switch decides between the unlock dialog and sending the user straight to the
        // premium screen.
        if (AppHelper.isAdEnabled("switch_video_colors")) {
            View dialogView = LayoutInflater.from(self).inflate(R.layout.dialog_unlock, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(self).setView(dialogView);
            AlertDialog dialog = builder.create();
            dialogView.findViewById(R.id.subscribe).setOnClickListener(new SubscribeDialogListener(dialog, self, 1));
            View ad = dialogView.findViewById(R.id.watch_ad);
            // The watch-ad button is enabled only when a video ad is available when the dialog is
            // built.
            ad.setEnabled(AdManager.hasVideoAd("pause"));
            ad.setOnClickListener(new PixelArtWatchAdListener(this, dialog, self));
            // Mode 3 just dismisses the dialog.
            dialogView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 3));
            AppHelper.showDialog(dialog);
            AnalyticsTracker.getInstance().recordSubscriptionExposure("color_wheel_pop_entrance");
        } else {
            int i = PremiumActivity.DEFAULT_SELECTION;
            Premium2Activity.start(self);
        }
    }
}
