/*
 * Click handler for the pixel-art screen. Mode 0 handles a tap on the overlays, and any other mode
 * acts as the back button.
 */
package com.ixtafen.color.my;

import android.view.View;

public final class PixelArtClickListener implements View.OnClickListener {

    public final int mode;
    public final PixelArtActivity activity;

    public PixelArtClickListener(PixelArtActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PixelArtActivity self = activity;
        switch (mode) {
            case 0:
                // Both overlays are hidden and the board leaves pick-colour mode, then the tool
                // buttons that were disabled for it are enabled again.
                self.hideClickView.setVisibility(View.INVISIBLE);
                self.hideClickView2.setVisibility(View.INVISIBLE);
                self.createBoardView.setPickColorMode(false);
                self.tool.setEnabled(true);
                self.toolImage.setEnabled(true);
                // A tap while in pick mode only ends pick mode; otherwise the tap means the colour
                // sheet was open, so it is toggled closed.
                if (!self.pickColorMode) {
                    self.toggleColorSheet();
                }
                self.pickColorMode = false;
                break;
            default:
                int i = PixelArtActivity.DEFAULT_MODE;
                self.onBackPressed();
                break;
        }
    }
}
