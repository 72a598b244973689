/*
 * Handles the photo and gallery buttons of an image import dialog. It checks the needed permission
 * and, if allowed, opens the editor for a camera photo or the system photo picker, then closes the
 * dialog. While a check fails, a BackgroundTask wrapping this listener stays in
 * activity.pendingAction.
 */
package com.ixtafen.color;

import android.os.Build;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.create.EditActivity;
import com.inapp.incolor.R;

public final class ImageSourceClickListener implements View.OnClickListener {

    public final Photo2LineArtActivity activity;
    public final View anchorView;
    public final AlertDialog dialog;
    public boolean isPhotoSource;

    public ImageSourceClickListener(
        Photo2LineArtActivity activity,
        View anchorView,
        AlertDialog dialog) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        isPhotoSource = view.getId() == R.id.photo;
        // Set before any check, so a refused permission leaves the task pending. It is cleared
        // only once the chosen source can be opened.
        activity.pendingAction = new BackgroundTask(4, this, anchorView);
        // On API 33 and above the gallery path skips the permission check entirely.
        boolean hasScopedStorage = Build.VERSION.SDK_INT >= 33;
        if (isPhotoSource) {
            // A false result ends the click with the dialog still open.
            if (!AppGlobals.AdUtils.checkPermission(activity, "android.permission.CAMERA",
                    R.string.reason_import_take_photo)) {
                return;
            }
        } else if (!hasScopedStorage && !AppGlobals.AdUtils.checkPermission(activity,
                hasScopedStorage ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE",
                R.string.reason_import_gallery)) {
            // From API 33 the photo picker is used without a storage permission.
            return;
        }
        activity.pendingAction = null;
        if (isPhotoSource) {
            // The photo path opens EditActivity with a null second argument and request code 2000.
            EditActivity.launch(activity, null, 2000);
        } else {
            // The gallery path sends an image-only request through the activity's pickMedia
            // launcher.
            activity.pickMedia.launch(
                new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
        dialog.dismiss();
    }
}
