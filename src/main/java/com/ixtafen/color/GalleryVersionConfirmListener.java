package com.ixtafen.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;

import app.util.AppConfig;
import prefs.PrefsUtil;

/**
 * Confirms the gallery switch dialog: it toggles the mode, saves it and refreshes the gallery.
 */
public final class GalleryVersionConfirmListener implements View.OnClickListener {
        public final MainNavigationListener menuHandler;
        public final AlertDialog dialog;

        public GalleryVersionConfirmListener(MainNavigationListener menuHandler, AlertDialog dialog) {
            this.menuHandler = menuHandler;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The flag is flipped before the other steps, so the gallery mode, the menu title and the
            // stored value all follow the new state.
            menuHandler.oldGalleryEnabled = !menuHandler.oldGalleryEnabled;
            // The gallery mode (AppConfig.mode, which isModeTwo reads) is 2 when the flag is true,
            // 0 otherwise.
            AppConfig.mode = menuHandler.oldGalleryEnabled ? 2 : 0;
            menuHandler.menuItem.setTitle(menuHandler.oldGalleryEnabled ? R.string.change_old_gallery : R.string.change_new_gallery);
            // The key must match the one MainNavigationListener reads on creation.
            PrefsUtil.putBoolean(menuHandler.activity, "NEW_VERSION_GALLARY", menuHandler.oldGalleryEnabled);
            menuHandler.activity.refreshGallery(true);
        }
    }
